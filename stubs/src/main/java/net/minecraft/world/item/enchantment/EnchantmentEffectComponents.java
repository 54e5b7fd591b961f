// Stand-in for Minecraft (1.21) net.minecraft.world.item.enchantment.EnchantmentEffectComponents: named effect slots (plain type only).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public final class EnchantmentEffectComponents {
    public static final Type<EnchantmentEntityEffect> POST_ATTACK = new Type<>("post_attack");

    private EnchantmentEffectComponents() {}

    public record Type<E>(String name) {}
}
