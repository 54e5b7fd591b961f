// Stand-in for Minecraft (1.21) net.minecraft.world.item.enchantment.EnchantmentTarget: who an enchantment effect targets.
package net.minecraft.world.item.enchantment;

public enum EnchantmentTarget {
    ATTACKER, DAMAGING_ENTITY, VICTIM
}
