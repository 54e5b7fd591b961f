/*
 * Defines a flying, tameable fairy that makes nearby Monster instances glow on a fixed cadence,
 * but only while m_269323_ returns non-null. The static canTatlSpawn predicate gates spawning on a
 * random draw and on the weather check in isRainingOrStorming. m_8119_ counts its own calls in
 * glowEffectTickCounter and hands off to applyGlowEffectToNearbyEnemies on every 60th call.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.storage.LevelData;

public class TatlFairyEntity extends BasePetFairyEntity {
    /**
     * Counts m_8119_ calls since the last glow pulse. While m_269323_ is null it neither advances
     * nor resets, so it resumes from where it stopped.
     */
    private int glowEffectTickCounter = 0;

    public TatlFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Hovering is enabled and the maximum turn is 20; this replaces whatever f_21342_ the
        // superclass constructor set.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_7105_(true);
    }

    // Spawn predicate: 1 in 10 chance, only while it's raining or storming
    public static boolean canTatlSpawn(EntityType<TatlFairyEntity> entityType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        // The && short-circuits, so a random value is drawn on every call, but the weather is read
        // only when that draw is 0.
        return pRandom.m_188503_(10) == 0 && isRainingOrStorming(pLevel);
    }

    // Method to determine if it's raining or there's a storm
    private static boolean isRainingOrStorming(LevelAccessor level) {
        LevelData leveldata = level.m_6106_();
        boolean isRainingOrStorming = leveldata.m_6533_() || leveldata.m_6534_();
        return isRainingOrStorming;
    }

    @Override
    public void m_8099_() {
        // Panic and float share priority 0, and look-at-player and melee attack share 1. The melee
        // goal ranks above follow-owner (2) even though it is added after it.
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.1D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_269323_() != null) {
            this.glowEffectTickCounter++;
            // Each pulse applies a 70-tick effect, and pulses come 60 calls apart. If m_8119_ runs
            // once per tick, a monster that stays in range is re-marked 10 ticks before its effect
            // runs out.
            if (this.glowEffectTickCounter >= 60) {
                this.applyGlowEffectToNearbyEnemies();
                this.glowEffectTickCounter = 0; // Reset the counter after applying the effect
            }
        }
    }

    private void applyGlowEffectToNearbyEnemies() {
        List<Monster> nearbyEnemies = this.f_19853_.m_45976_(Monster.class, this.m_20191_().m_82400_(10.0D));
        if (!nearbyEnemies.isEmpty()) {
            for (Monster enemy : nearbyEnemies) {
                // Apply the GLOWING effect with a duration of 70 ticks and an amplifier of 0
                enemy.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 70, 0, false, false));
            }
            nearbyEnemies.clear();
        }
    }
}
