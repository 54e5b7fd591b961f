// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal: clear universal anger (idle: never starts).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    private final T mob;
    private final boolean alertOthersOfSameType;

    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {
        this.mob = mob;
        this.alertOthersOfSameType = alertOthersOfSameType;
    }

    /**
     * Vanilla starts when the universal anger rule is on and a player hurt the mob.
     */
    @Override
    public boolean canUse() { return false; }
}
