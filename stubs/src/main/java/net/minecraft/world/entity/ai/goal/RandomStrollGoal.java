// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.RandomStrollGoal: wander goal (idle: never starts).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected final double f_25729_;

    /**
     * Vanilla also claims the MOVE flag, but none is set here.
     */
    public RandomStrollGoal(PathfinderMob mob, double speedModifier) { this.f_25725_ = mob; this.f_25729_ = speedModifier; }

    @Override
    public boolean canUse() { return false; }
}
