/*
 * Adds generic damage equal to the enchantment level to any living victim on every hit, with no
 * chance roll and no owner or friendly-fire check, unlike the other boomerang effects.
 */
package net.elmeno.mastersword.enchantment.custom;

import com.mojang.serialization.MapCodec;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

public class BoomerangGaleEnchantmentEffect implements EnchantmentEntityEffect {
    public static final MapCodec<BoomerangGaleEnchantmentEffect> CODEC = MapCodec.unit(BoomerangGaleEnchantmentEffect::new);

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 pos) {
        if (!(entity instanceof LivingEntity target)) return;

        // One extra damage point per enchantment level
        float extraDamage = enchantmentLevel * 1.0f;
        // Clearing hurt immunity lets this follow-up land right after the attack; at level 4 the
        // target takes 4.0 extra.
        target.invulnerableTime = 0;
        target.hurt(level.damageSources().generic(), extraDamage);
    }

    @Override
    public MapCodec<? extends EnchantmentEntityEffect> codec() {
        return CODEC;
    }
}
