// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.monster.EnderMan: plain neutral monster with anger bookkeeping.
package net.minecraft.world.entity.monster;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class EnderMan extends Monster implements NeutralMob {
    private int remainingPersistentAngerTime;
    @Nullable
    private UUID persistentAngerTarget;

    public EnderMan(EntityType<? extends EnderMan> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 40.0).add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 7.0).add(Attributes.FOLLOW_RANGE, 64.0);
    }

    public int getRemainingPersistentAngerTime() {
        return remainingPersistentAngerTime;
    }

    public void setRemainingPersistentAngerTime(int time) {
        this.remainingPersistentAngerTime = time;
    }

    @Nullable
    public UUID getPersistentAngerTarget() {
        return persistentAngerTarget;
    }

    public void setPersistentAngerTarget(@Nullable UUID target) {
        this.persistentAngerTarget = target;
    }

    public void startPersistentAngerTimer() {
        // Gives 400 to 780 ticks here, in steps of 20; Minecraft picks any tick count in that
        // range.
        this.remainingPersistentAngerTime = 20 * (20 + this.f_19796_.m_188503_(20));
    }

    @Override
    public int m_6784_() {
        return getRemainingPersistentAngerTime();
    }

    @Override
    public void m_7870_(int time) {
        setRemainingPersistentAngerTime(time);
    }

    @Nullable
    @Override
    public UUID m_6120_() {
        return getPersistentAngerTarget();
    }

    @Override
    public void m_6925_(@Nullable UUID target) {
        setPersistentAngerTarget(target);
    }

    @Override
    public void m_6825_() {
        startPersistentAngerTimer();
    }
}
