/*
 * On a hit it rolls a 35% chance and, if that passes, burns the struck living entity plus other
 * living entities in a box around it, plays a blaze-shoot sound and scatters flame particles.
 * apply does every check and all damage; spawnFlameParticles only draws. When the owner is a
 * player, FriendlyFireHelper is consulted for the victim and again for each nearby entity, and a
 * false result skips that entity, or ends the effect when it is the victim.
 */
package net.elmeno.mastersword.enchantment.custom;

import com.mojang.serialization.MapCodec;

import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Din's Fury — targeted fire effect.
 * <p>
 * On hit: ignites the target, applies AOE fire damage to nearby enemies,
 * and spawns flame particles.
 * 35% chance per hit.
 */
public record BoomerangDinEnchantmentEffect() implements EnchantmentEntityEffect {
    /**
     * The effect carries no fields, so the unit codec encodes no data and decodes by constructing
     * a fresh instance.
     */
    public static final MapCodec<BoomerangDinEnchantmentEffect> CODEC = MapCodec.unit(BoomerangDinEnchantmentEffect::new);

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 pos) {
        if (!(entity instanceof LivingEntity target)) return;

        LivingEntity attacker = item.owner();
        if (attacker == null) return;
        if (attacker instanceof Player player && !FriendlyFireHelper.checkFriendlyFire(target, player)) return;

        // 35% chance per hit
        if (level.random.nextFloat() > 0.35f) return;

        // Fire damage to primary target
        DamageSource fireDamage = level.damageSources().inFire();
        // The attack that triggered this effect has just given the target hurt immunity; clearing
        // it lets the 2.0 fire damage count instead of being reduced or ignored.
        target.invulnerableTime = 0;
        target.hurt(fireDamage, 2.0f);
        // Sets, rather than adds to, the burn timer: 50 ticks is 2.5 seconds.
        target.setRemainingFireTicks(50);

        // Sound
        level.playSound(null, target.blockPosition(), SoundEvents.BLAZE_SHOOT,
                SoundSource.PLAYERS, 1.0f, 1.0f);

        // AOE fire to nearby entities
        double radius = 1.5;
        // Grows the box by 1.5 on each horizontal side and 0.6 up and down; a 0.6 by 1.8 target
        // yields a 3.6 by 3.0 by 3.6 area.
        AABB area = target.getBoundingBox().inflate(radius, 0.6, radius);
        for (LivingEntity nearby : level.getEntitiesOfClass(LivingEntity.class, area)) {
            // The query box contains the target itself, which already took its hit.
            if (nearby == target) continue;
            if (attacker instanceof Player player && !FriendlyFireHelper.checkFriendlyFire(nearby, player)) continue;
            // Immunity is not cleared here, so a nearby entity still in its hurt-immunity window
            // may take reduced or no damage.
            nearby.hurt(fireDamage, 1.5f);
            nearby.setRemainingFireTicks(50);
        }

        // Server-side flame particles
        spawnFlameParticles(level, target.position().add(0, 0.6, 0), radius);
    }

    private void spawnFlameParticles(ServerLevel level, Vec3 center, double radius) {
        int particleCount = 40;

        for (int i = 0; i < particleCount; i++) {
            // Each offset is uniform within ±radius horizontally and ±0.6·radius vertically, so
            // with radius 1.5 the particles fill ±1.5 by ±0.9 around the center.
            double offsetX = (level.random.nextDouble() * 2.0 - 1.0) * radius;
            double offsetY = (level.random.nextDouble() * 2.0 - 1.0) * (radius * 0.6);
            double offsetZ = (level.random.nextDouble() * 2.0 - 1.0) * radius;

            // Horizontal velocity is 5% of the offset, pushing flames outward, with an upward rise
            // between 0.02 and 0.05.
            double velX = offsetX * 0.05;
            double velY = 0.02 + level.random.nextDouble() * 0.03;
            double velZ = offsetZ * 0.05;

            // Mix flame and small flame particles
            SimpleParticleType particleType = level.random.nextFloat() < 0.15f
                    ? ParticleTypes.SMALL_FLAME
                    : ParticleTypes.FLAME;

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
