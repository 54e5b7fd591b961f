// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.enchantment.Enchantments: the vanilla enchantments the mod names, registered as minecraft:<id>.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Only these nine enchantments are registered in this stub, where vanilla registers every
 * enchantment.
 */
public class Enchantments {
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final EquipmentSlot[] MAINHAND = {EquipmentSlot.MAINHAND};

    public static final Enchantment f_44965_ = register("protection", new Simple(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, ARMOR_SLOTS, 4));
    public static final Enchantment ALL_DAMAGE_PROTECTION = f_44965_;
    public static final Enchantment f_44966_ = register("fire_protection", new Simple(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, ARMOR_SLOTS, 4));
    public static final Enchantment FIRE_PROTECTION = f_44966_;
    public static final Enchantment f_44977_ = register("sharpness", new Simple(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, MAINHAND, 5));
    public static final Enchantment SHARPNESS = f_44977_;
    public static final Enchantment f_44986_ = register("unbreaking", new Simple(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, EquipmentSlot.values(), 3));
    public static final Enchantment UNBREAKING = f_44986_;
    public static final Enchantment f_44962_ = register("mending", new Simple(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values(), 1));
    public static final Enchantment MENDING = f_44962_;
    public static final Enchantment f_44988_ = register("power", new Simple(Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, MAINHAND, 5));
    public static final Enchantment POWER_ARROWS = f_44988_;
    public static final Enchantment f_44989_ = register("punch", new Simple(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, MAINHAND, 2));
    public static final Enchantment PUNCH_ARROWS = f_44989_;
    public static final Enchantment f_44990_ = register("flame", new Simple(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, MAINHAND, 1));
    public static final Enchantment FLAMING_ARROWS = f_44990_;
    public static final Enchantment f_44952_ = register("infinity", new Simple(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BOW, MAINHAND, 1));
    public static final Enchantment INFINITY_ARROWS = f_44952_;

    private static Enchantment register(String id, Enchantment enchantment) {
        return Registry.register(BuiltInRegistries.ENCHANTMENT, new ResourceLocation("minecraft", id), enchantment);
    }

    /**
     * Simple overrides only getMaxLevel, so compatibility and treasure checks come from
     * Enchantment; vanilla's own classes make mending treasure-only and keep infinity and mending
     * apart.
     */
    private static final class Simple extends Enchantment {
        private final int maxLevel;

        Simple(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots, int maxLevel) {
            super(rarity, category, slots);
            this.maxLevel = maxLevel;
        }

        @Override
        public int getMaxLevel() { return maxLevel; }
    }
}
