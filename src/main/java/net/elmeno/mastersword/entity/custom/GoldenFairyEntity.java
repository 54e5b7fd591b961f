/*
 * A pet fairy that periodically strips one harmful effect from its owner. m_8119_ drives a counter
 * through canRemoveDebuff. When the counter has reached 6000 and hasDebuff finds one of nine
 * listed effects, removeDebuff clears the first one present in list order. It then spawns a
 * particle ring around the owner and the counter drops to 0.
 */
package net.elmeno.mastersword.entity.custom;

import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GoldenFairyEntity extends BasePetFairyEntity {
    /**
     * Starting at 5000 makes the first check happen on the 1001st call: the counter reaches 6000
     * on call 1000 and is tested on call 1001. After a removal, 6000 more calls pass before the
     * next check.
     */
    private int canRemoveDebuffCounter = 5000;

    public GoldenFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_7105_(true);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        LivingEntity owner = this.m_269323_();
        Player player = (Player) owner;
        // A null owner skips the check, and the counter then does not advance either, since
        // canRemoveDebuff is never reached.
        if (player != null && canRemoveDebuff(player)) {
            removeDebuff(player);
            canRemoveDebuffCounter = 0;
        }
    }

    private boolean canRemoveDebuff(Player player) {
        // Once at 6000 the counter stops rising, so an owner with no debuff is re-checked on every
        // call until one appears.
        if (canRemoveDebuffCounter < 6000) {
            ++canRemoveDebuffCounter;
            return false;
        }
        // Only the owner's effects are read; the fairy's own position and distance play no part.
        return hasDebuff(player);
    }

    private boolean hasDebuff(Player player) {
        return player.m_21023_(MobEffects.f_19597_) ||
                player.m_21023_(MobEffects.f_19614_) ||
                player.m_21023_(MobEffects.f_19615_) ||
                player.m_21023_(MobEffects.f_19610_) ||
                player.m_21023_(MobEffects.f_19604_) ||
                player.m_21023_(MobEffects.f_216964_) ||
                player.m_21023_(MobEffects.f_19599_) ||
                player.m_21023_(MobEffects.f_19612_) ||
                player.m_21023_(MobEffects.f_19613_);
    }

    private void removeDebuff(Player player) {
        // An else-if chain, so a single call removes at most one effect; the first present in this
        // order wins, and the rest wait for the next cycle.
        if (player.m_21023_(MobEffects.f_19597_)) {
            player.m_21195_(MobEffects.f_19597_);
        } else if (player.m_21023_(MobEffects.f_19614_)) {
            player.m_21195_(MobEffects.f_19614_);
        } else if (player.m_21023_(MobEffects.f_19615_)) {
            player.m_21195_(MobEffects.f_19615_);
        } else if (player.m_21023_(MobEffects.f_19610_)) {
            player.m_21195_(MobEffects.f_19610_);
        } else if (player.m_21023_(MobEffects.f_19604_)) {
            player.m_21195_(MobEffects.f_19604_);
        } else if (player.m_21023_(MobEffects.f_216964_)) {
            player.m_21195_(MobEffects.f_216964_);
        } else if (player.m_21023_(MobEffects.f_19599_)) {
            player.m_21195_(MobEffects.f_19599_);
        } else if (player.m_21023_(MobEffects.f_19612_)) {
            player.m_21195_(MobEffects.f_19612_);
        } else if (player.m_21023_(MobEffects.f_19613_)) {
            player.m_21195_(MobEffects.f_19613_);
        }

        double x = player.m_20185_();
        double y = player.m_20186_() + 1.0D;
        double z = player.m_20189_();

        for (int i = 0; i < 60; ++i) {
            // i runs 0 to 59 while the angle divides by 30, so the ring is traced twice: i and i +
            // 30 land on the same point. The result is 30 distinct spots at radius 0.5, each
            // spawned twice, with motion arguments (0, 0.5, 0).
            double angle = (i / 30.0D) * Math.PI * 2.0D;

            double xOffset = Math.cos(angle) * 0.5D;
            double zOffset = Math.sin(angle) * 0.5D;

            ParticleHelper.spawnParticle(this.f_19853_, ParticleTypes.f_123785_, x + xOffset, y, z + zOffset, 0.0D, 0.5D, 0.0D);
        }
    }
}
