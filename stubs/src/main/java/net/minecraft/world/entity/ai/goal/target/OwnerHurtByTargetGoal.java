// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal: target whoever last hurt the owner.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    @Nullable
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    /** Usable by a tame, unsitting animal whose owner was hurt by a mob since the last start that it may and wants to attack. */
    @Override
    public boolean canUse() {
        LivingEntity owner = tameAnimal.m_21824_() && !tameAnimal.m_21825_() ? tameAnimal.m_269323_() : null;
        if (owner == null) return false;
        this.ownerLastHurtBy = owner.m_21188_();
        return owner.m_21213_() != timestamp && canAttack(ownerLastHurtBy) && tameAnimal.m_7757_(ownerLastHurtBy, owner);
    }

    @Override
    public void start() {
        mob.m_6710_(ownerLastHurtBy);
        LivingEntity owner = tameAnimal.m_269323_();
        if (owner != null) this.timestamp = owner.m_21213_();
        super.start();
    }
}
