// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal: stop moving while trading (idle: never starts).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;

public class TradeWithPlayerGoal extends Goal {
    private final AbstractVillager mob;

    public TradeWithPlayerGoal(AbstractVillager mob) { this.mob = mob; }

    @Override
    public boolean canUse() { return false; }
}
