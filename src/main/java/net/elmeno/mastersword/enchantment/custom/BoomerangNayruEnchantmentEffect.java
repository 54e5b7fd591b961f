/*
 * On every hit, with no chance roll, it deals 2.0 freeze-source damage to the struck living
 * entity, plays the freeze-hurt sound, applies Slowness II for 50 ticks with visible particles and
 * no ambient flag, and scatters snowflake particles over the body. The owner and friendly-fire
 * gates come first, as in Din's Fury, so a missing owner or a false FriendlyFireHelper result for
 * a player owner stops everything.
 */
package net.elmeno.mastersword.enchantment.custom;

import com.mojang.serialization.MapCodec;

import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

/**
 * Nayru's Embrace — freeze/slow effect.
 * <p>
 * On hit: deals freeze damage, applies Movement Slowdown (amplifier 1) for 2.5 seconds,
 * plays ice crack sound, and emits snowflake particles.
 */
public class BoomerangNayruEnchantmentEffect implements EnchantmentEntityEffect {
    public static final MapCodec<BoomerangNayruEnchantmentEffect> CODEC = MapCodec.unit(BoomerangNayruEnchantmentEffect::new);

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 pos) {
        if (!(entity instanceof LivingEntity target)) return;

        // The owner is the item holder from EnchantedItemInUse, while the entity parameter is the
        // struck victim.
        LivingEntity attacker = item.owner();
        if (attacker == null) return;
        if (attacker instanceof Player player && !FriendlyFireHelper.checkFriendlyFire(target, player)) return;

        float damage = 2.0f;

        // Freeze damage to primary target
        target.invulnerableTime = 0;
        // Hurt immunity was cleared just above so these 2.0 points are not absorbed by the
        // triggering attack's immunity window; the slow below is applied whether or not this
        // damage lands.
        target.hurt(level.damageSources().freeze(), damage);

        // Play ice crack sound
        level.playSound(null, target.blockPosition(), SoundEvents.PLAYER_HURT_FREEZE,
                SoundSource.PLAYERS, 1.0f, 1.0f);

        // Slow the target (amplifier 1, 2.5 seconds = 50 ticks)
        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 50, 1, false, true));

        // Server-side ice particles
        Vec3 targetCenter = new Vec3(target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ());
        spawnIceParticles(level, target, targetCenter);
    }

    /**
     * Same geometry as Farore's sparks: twelve particles within ±0.35 horizontally and ±half the
     * body height vertically of the center, each moving outward at 0.4 times its offset; all are
     * SNOWFLAKE.
     */
    private void spawnIceParticles(ServerLevel level, LivingEntity target, Vec3 center) {
        int particleCount = 12;
        double spreadX = 0.7;
        float spreadY = target.getBbHeight();
        double spreadZ = 0.7;

        for (int i = 0; i < particleCount; i++) {
            double offsetX = (level.random.nextDouble() - 0.5) * spreadX;
            double offsetY = (level.random.nextDouble() - 0.5) * spreadY;
            double offsetZ = (level.random.nextDouble() - 0.5) * spreadZ;

            double velX = offsetX * 0.4;
            double velY = offsetY * 0.4;
            double velZ = offsetZ * 0.4;

            ParticleHelper.spawnParticle(level, ParticleTypes.SNOWFLAKE,
                    center.x + offsetX, center.y + offsetY, center.z + offsetZ,
                    velX, velY, velZ);
        }
    }

    /**
     * Returns the unit codec registered as nayrus_embrace in ModEnchantmentEffects.
     */
    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
