// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.TargetGoal: base of target-picking goals; keeps the target while it can be attacked within follow range.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final Mob mob;
    protected final boolean f_26136_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = this.mob = mob;
        this.f_26136_ = mustSee;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.m_5448_();
        if (!canAttack(target)) return false;
        double range = getFollowDistance();
        return mob.distanceToSqr(target) <= range * range;
    }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }

    @Override
    public void start() {}

    @Override
    public void stop() { mob.m_6710_(null); }

    /** A living enemy other than the mob itself that the mob may attack (no spectator or creative player). Sight is not checked. */
    protected boolean canAttack(@Nullable LivingEntity target) {
        return target != null && target != mob && target.isAlive() && target.m_142066_() && mob.m_6779_(target)
                && EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(target);
    }
}
