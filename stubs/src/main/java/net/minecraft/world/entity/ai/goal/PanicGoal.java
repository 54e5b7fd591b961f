// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.PanicGoal: flee-when-hurt goal (idle: never starts).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double f_25685_;

    /**
     * Vanilla also claims the MOVE flag, but none is set here.
     */
    public PanicGoal(PathfinderMob mob, double speedModifier) { this.f_25684_ = mob; this.f_25685_ = speedModifier; }

    @Override
    public boolean canUse() { return false; }
}
