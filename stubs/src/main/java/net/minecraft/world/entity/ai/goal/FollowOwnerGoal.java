// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.FollowOwnerGoal: a pet farther than the start distance from its owner moves toward it until within the stop distance (no teleport).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private final boolean canFly;
    @Nullable
    private LivingEntity owner;
    private int timeToRecalcPath;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance, boolean canFly) {
        this.tamable = tamable;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance) { this(tamable, speedModifier, startDistance, stopDistance, false); }

    @Override
    public boolean canUse() {
        LivingEntity owner = tamable.m_269323_();
        // Vanilla also holds the pet back while it rides something or is leashed, and this code
        // checks neither.
        if (owner == null || owner.isSpectator() || tamable.m_21825_() || tamable.distanceToSqr(owner) < startDistance * startDistance) return false;
        this.owner = owner;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !tamable.m_21573_().m_26571_() && !tamable.m_21825_() && tamable.distanceToSqr(owner) > stopDistance * stopDistance;
    }

    @Override
    public void start() { this.timeToRecalcPath = 0; }

    @Override
    public void stop() {
        this.owner = null;
        tamable.m_21573_().m_26573_();
    }

    /** Paths to the owner again every 10 ticks. */
    @Override
    public void tick() {
        // Vanilla also turns the pet to look at its owner every tick, not just when it paths
        // again.
        if (--timeToRecalcPath > 0) return;
        this.timeToRecalcPath = 10;
        tamable.m_21573_().m_5624_(owner, speedModifier);
    }
}
