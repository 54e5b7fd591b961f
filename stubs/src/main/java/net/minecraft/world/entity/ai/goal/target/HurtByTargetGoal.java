// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: target whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    /** Usable when the mob was hurt by a mob since the last start, of no ignored class, that it may attack. */
    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.m_21188_();
        return mob.m_21213_() != timestamp && attacker != null
                && Arrays.stream(toIgnoreDamage).noneMatch(c -> c.isInstance(attacker)) && canAttack(attacker);
    }

    @Override
    public void start() {
        mob.m_6710_(mob.m_21188_());
        this.timestamp = mob.m_21213_();
        super.start();
    }
}
