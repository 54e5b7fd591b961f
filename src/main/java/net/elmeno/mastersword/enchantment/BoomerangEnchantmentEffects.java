/*
 * Applies on-hit and in-flight particle effects for a thrown weapon according to its enchantments,
 * using the server level's shared random source for every chance roll and particle offset.
 * applyHit first adds Gale Force bonus damage equal to its level, then runs at most one elemental
 * effect, checked in the order Din, Farore, Nayru, so a stack with several gets only the first.
 * Each elemental effect passes the friendly-fire check in canDamage, clears the target's hit
 * cooldown, deals damage, plays a sound and bursts particles around the target. spawnTrail and
 * spawnGaleTrail emit colored particles at a given point through spawnColored.
 */
package net.elmeno.mastersword.enchantment;

import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;

public final class BoomerangEnchantmentEffects {
    private BoomerangEnchantmentEffects() {}

    /**
     * Returns the Gale Force level on the stack, 0 when it is absent; applyHit and both trail
     * methods branch on it.
     */
    public static int galeLevel(ItemStack stack) {
        return EnchantmentHelper.m_44843_(ModEnchantments.GALE_FORCE.get(), stack);
    }

    public static void applyHit(ItemStack stack, LivingEntity target, LivingEntity attacker, ServerLevel level) {
        int gale = galeLevel(stack);
        if (gale > 0) {
            // The hit cooldown is cleared so this bonus is not absorbed by the cooldown left from
            // the triggering hit; Gale Force II, for example, adds exactly 2 damage.
            target.f_19802_ = 0;
            target.m_6469_(level.m_269111_().m_269264_(), gale);
        }
        // An else-if chain, so a stack with both Din's Fury and Nayru's Embrace only ever gets the
        // Din effect.
        if (EnchantmentHelper.m_44843_(ModEnchantments.DINS_FURY.get(), stack) > 0) {
            applyDin(target, attacker, level);
        } else if (EnchantmentHelper.m_44843_(ModEnchantments.FARORES_STORM.get(), stack) > 0) {
            applyFarore(target, attacker, level);
        } else if (EnchantmentHelper.m_44843_(ModEnchantments.NAYRUS_EMBRACE.get(), stack) > 0) {
            applyNayru(target, attacker, level);
        }
    }

    /**
     * Non-player attackers may always damage; for players the decision is left to
     * FriendlyFireHelper.
     */
    private static boolean canDamage(LivingEntity target, LivingEntity attacker) {
        return !(attacker instanceof Player player) || FriendlyFireHelper.checkFriendlyFire(target, player);
    }

    private static void applyDin(LivingEntity target, LivingEntity attacker, ServerLevel level) {
        // Triggers on roughly 35% of permitted hits, since any roll above 0.35 returns early.
        if (!canDamage(target, attacker) || level.f_46441_.m_188501_() > 0.35F) return;
        target.f_19802_ = 0;
        target.m_6469_(level.m_269111_().m_269387_(), 2.0F);
        // Sets the target burning for 50 ticks, the same as each splash victim below.
        target.m_7311_(50);
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1F, 1F);
        double radius = 1.5D;
        // The splash box is the target's box grown by 1.5 horizontally and 0.6 vertically; the
        // target and protected entities are skipped, and the splash victims' hit cooldowns are not
        // cleared first.
        for (LivingEntity nearby : level.m_45976_(LivingEntity.class, target.m_20191_().m_82377_(radius, 0.6D, radius))) {
            if (nearby == target || !canDamage(nearby, attacker)) continue;
            nearby.m_6469_(level.m_269111_().m_269387_(), 1.5F);
            nearby.m_7311_(50);
        }
        Vec3 center = target.m_20182_().m_82520_(0.0D, 0.6D, 0.0D);
        for (int i = 0; i < 40; i++) {
            // Offsets are uniform in [-1.5, 1.5) horizontally and [-0.9, 0.9) vertically; velocity
            // is 5% of the offset outward plus an upward drift of 0.02 to 0.05, and about 15% of
            // the 40 particles use the first type.
            double dx = (level.f_46441_.m_188500_() * 2.0D - 1.0D) * radius;
            double dy = (level.f_46441_.m_188500_() * 2.0D - 1.0D) * (radius * 0.6D);
            double dz = (level.f_46441_.m_188500_() * 2.0D - 1.0D) * radius;
            ParticleHelper.spawnParticle(level, level.f_46441_.m_188501_() < 0.15F ? ParticleTypes.f_175834_ : ParticleTypes.f_123744_, center.f_82479_ + dx, center.f_82480_ + dy, center.f_82481_ + dz, dx * 0.05D, 0.02D + level.f_46441_.m_188500_() * 0.03D, dz * 0.05D);
        }
    }

    private static void applyFarore(LivingEntity target, LivingEntity attacker, ServerLevel level) {
        // Triggers on roughly 60% of permitted hits.
        if (!canDamage(target, attacker) || level.f_46441_.m_188501_() > 0.6F) return;
        target.f_19802_ = 0;
        target.m_6469_(level.m_269111_().m_269548_(), 3.0F);
        // Randomises the pitch within [0.8, 1.2) around 1.0.
        float pitch = 1.0F + ((level.f_46441_.m_188501_() * 0.4F) - 0.2F);
        level.m_5594_(null, target.m_20183_(), ModSounds.FARORES_STORM_ZAP.get(), SoundSource.PLAYERS, 0.2F, pitch);
        Vec3 center = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
        for (int i = 0; i < 12; i++) {
            // Offsets span ±0.35 horizontally and ±half the target's height vertically; velocity
            // is 0.4 times the offset, so particles fly outward from mid-height.
            double dx = (level.f_46441_.m_188500_() - 0.5D) * 0.7D;
            double dy = (level.f_46441_.m_188500_() - 0.5D) * target.m_20206_();
            double dz = (level.f_46441_.m_188500_() - 0.5D) * 0.7D;
            ParticleHelper.spawnParticle(level, level.f_46441_.m_188501_() < 0.25F ? ParticleTypes.f_123797_ : ParticleTypes.f_175830_, center.f_82479_ + dx, center.f_82480_ + dy, center.f_82481_ + dz, dx * 0.4D, dy * 0.4D, dz * 0.4D);
        }
        // During thunderstorms, a target under open sky may also be struck by lightning
        if (level.m_46471_() && level.m_45527_(target.m_20183_()) && level.f_46441_.m_188501_() < 0.3F) {
            // If creating the bolt returns null, no bolt spawns but the extra 3 damage below still
            // applies.
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            if (bolt != null) {
                bolt.m_6034_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                bolt.m_20874_(true);
                level.m_7967_(bolt);
            }
            target.f_19802_ = 0;
            target.m_6469_(level.m_269111_().m_269548_(), 3.0F);
        }
    }

    private static void applyNayru(LivingEntity target, LivingEntity attacker, ServerLevel level) {
        // No random gate: every permitted hit gets the full effect.
        if (!canDamage(target, attacker)) return;
        target.f_19802_ = 0;
        target.m_6469_(level.m_269111_().m_269109_(), 2.0F);
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_144205_, SoundSource.PLAYERS, 1F, 1F);
        // Adds Slowness at amplifier 1 for 50 ticks, not ambient, with particles visible.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 1, false, true));
        Vec3 center = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5D, target.m_20189_());
        for (int i = 0; i < 12; i++) {
            double dx = (level.f_46441_.m_188500_() - 0.5D) * 0.7D;
            double dy = (level.f_46441_.m_188500_() - 0.5D) * target.m_20206_();
            double dz = (level.f_46441_.m_188500_() - 0.5D) * 0.7D;
            ParticleHelper.spawnParticle(level, ParticleTypes.f_175821_, center.f_82479_ + dx, center.f_82480_ + dy, center.f_82481_ + dz, dx * 0.4D, dy * 0.4D, dz * 0.4D);
        }
    }

    public static void spawnGaleTrail(ItemStack stack, ServerLevel level, double x, double y, double z) {
        int gale = galeLevel(stack);
        if (gale <= 0) return;
        // Makes 1 + level attempts at 10% each; at level 2 that is 3 attempts, about 0.3 particles
        // per call.
        int count = 1 + gale;
        for (int i = 0; i < count; i++) {
            if (level.f_46441_.m_188501_() < 0.10F) {
                spawnColored(level, x, y, z, 0.30F, 1.0F, 0.40F);
            }
        }
    }

    public static void spawnTrail(ItemStack stack, ServerLevel level, double x, double y, double z) {
        int din = EnchantmentHelper.m_44843_(ModEnchantments.DINS_FURY.get(), stack);
        int farore = EnchantmentHelper.m_44843_(ModEnchantments.FARORES_STORM.get(), stack);
        int nayru = EnchantmentHelper.m_44843_(ModEnchantments.NAYRUS_EMBRACE.get(), stack);
        int gale = galeLevel(stack);
        // A light-blue base particle appears on about 20% of calls, then each present elemental
        // enchantment adds one at 35%; Gale adds level attempts at 10%, one fewer than
        // spawnGaleTrail.
        if (level.f_46441_.m_188501_() < 0.20F) spawnColored(level, x, y, z, 0.53F, 0.72F, 0.99F);
        if (din > 0 && level.f_46441_.m_188501_() < 0.35F) spawnColored(level, x, y, z, 1.0F, 0.35F, 0.10F);
        if (farore > 0 && level.f_46441_.m_188501_() < 0.35F) spawnColored(level, x, y, z, 1.0F, 1.0F, 1.0F);
        if (nayru > 0 && level.f_46441_.m_188501_() < 0.35F) spawnColored(level, x, y, z, 0.60F, 0.80F, 1.0F);
        for (int i = 0; i < gale; i++) {
            if (level.f_46441_.m_188501_() < 0.10F) spawnColored(level, x, y, z, 0.30F, 1.0F, 0.40F);
        }
    }

    private static void spawnColored(ServerLevel level, double x, double y, double z, float r, float g, float b) {
        // Jitters each axis by Gaussian noise scaled 0.05 and lifts the point 0.2; the particle
        // has zero velocity.
        ParticleHelper.spawnParticle(level, new ColoredParticleType.ColoredParticleData(r, g, b), x + level.f_46441_.m_188583_() * 0.05D, y + 0.20D + level.f_46441_.m_188583_() * 0.05D, z + level.f_46441_.m_188583_() * 0.05D, 0.0D, 0.0D, 0.0D);
    }
}
