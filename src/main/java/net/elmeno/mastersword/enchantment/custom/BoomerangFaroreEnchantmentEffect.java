/*
 * On a hit it rolls a 60% chance and then deals 3.0 lightning-source damage to the struck living
 * entity, plays the mod's zap sound quietly and scatters spark particles around the body's
 * midpoint. During rain, if the target's block sees the sky, a further 30% roll summons a
 * visual-only bolt and adds a second 3.0 hit. The owner and friendly-fire gates match Din's Fury:
 * no owner, or a false FriendlyFireHelper result for a player owner, ends the effect before any
 * roll.
 */
package net.elmeno.mastersword.enchantment.custom;

import com.mojang.serialization.MapCodec;

import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

/**
 * Farore's Storm — lightning effect.
 * <p>
 * On hit: applies lightning damage and spawns spark particles.
 * When it rains and the target sees the sky, may also spawn visual-only
 * lightning on the target and deal bonus damage. 60% chance per hit.
 */
public class BoomerangFaroreEnchantmentEffect implements EnchantmentEntityEffect {
    public static final MapCodec<BoomerangFaroreEnchantmentEffect> CODEC = MapCodec.unit(BoomerangFaroreEnchantmentEffect::new);

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 pos) {
        if (!(entity instanceof LivingEntity target)) return;

        LivingEntity attacker = item.owner();
        if (attacker == null) return;
        if (attacker instanceof Player player && !FriendlyFireHelper.checkFriendlyFire(target, player)) return;

        // 60% chance per hit
        if (level.random.nextFloat() > 0.6f) return;

        float damage = 3.0f;

        // Lightning damage to primary target
        target.invulnerableTime = 0;
        // Immunity was cleared just above so these 3.0 points are not absorbed by the triggering
        // attack's own hurt-immunity window.
        target.hurt(level.damageSources().lightningBolt(), damage);

        // Sound
        float pitch = 1.0f + (level.random.nextFloat() * 0.4f - 0.2f);
        // The pitch computed above ranges from 0.8 to 1.2, and the volume is only 0.2.
        level.playSound(null, target.blockPosition(), ModSounds.FARORES_STORM_ZAP.get(),
                SoundSource.PLAYERS, 0.2f, pitch);

        // Server-side spark particles
        Vec3 targetCenter = new Vec3(target.getX(), target.getY() + target.getBbHeight() * 0.5, target.getZ());
        // The center sits at half the bounding-box height, so for a 1.8-tall target it is 0.9
        // above the feet.
        spawnSparkParticles(level, target, targetCenter);

        // Visual-only lightning strike
        if (level.isRaining() && level.canSeeSky(target.blockPosition()) && level.random.nextFloat() < 0.3f) {
            // The storm branch fires on about 18% of hits in rain (60% × 30%). create can return
            // null; a visual-only bolt deals no damage or fire itself, which is why the bonus hit
            // below is applied by hand and still lands when no bolt was made.
            LightningBolt lightningbolt = EntityType.LIGHTNING_BOLT.create(level);
            if (lightningbolt != null) {
                lightningbolt.setPos(target.getX(), target.getY(), target.getZ());
                lightningbolt.setVisualOnly(true);
                level.addFreshEntity(lightningbolt);
            }

            float lightningDamage = 3.0f;
            // Cleared again because the hurt call above started a fresh immunity window that would
            // otherwise block most of this second 3.0.
            target.invulnerableTime = 0;
            target.hurt(level.damageSources().lightningBolt(), lightningDamage);
        }
    }

    /**
     * Twelve particles: offsets span ±0.35 horizontally and ±half the body height vertically
     * around the center, velocity is 0.4 times the offset so sparks fly outward, and about 25% are
     * CRIT instead of ELECTRIC_SPARK.
     */
    private void spawnSparkParticles(ServerLevel level, LivingEntity target, Vec3 center) {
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

            // Use ELECTRIC_SPARK as primary, occasionally CRIT
            SimpleParticleType particleType = level.random.nextFloat() < 0.25f
                    ? ParticleTypes.CRIT
                    : ParticleTypes.ELECTRIC_SPARK;

            ParticleHelper.spawnParticle(level, particleType,
                    center.x + offsetX, center.y + offsetY, center.z + offsetZ,
                    velX, velY, velZ);
        }
    }

    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
