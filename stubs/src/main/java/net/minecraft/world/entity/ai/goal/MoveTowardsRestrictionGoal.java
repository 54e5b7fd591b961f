// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal: walk back into the home area (idle: never starts).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speedModifier) { this.mob = mob; this.speedModifier = speedModifier; }

    @Override
    public boolean canUse() { return false; }
}
