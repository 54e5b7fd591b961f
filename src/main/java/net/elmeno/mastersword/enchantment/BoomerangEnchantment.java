package net.elmeno.mastersword.enchantment;

import net.elmeno.mastersword.item.ModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * An enchantment for the magic boomerang, and also for the plain one when anyBoomerang is set.
 * The three elemental ones (Din's Fury, Farore's Storm, Nayru's Embrace) exclude each other; what
 * each does on a hit is in BoomerangEnchantmentEffects.
 */
public class BoomerangEnchantment extends Enchantment {
    private final int maxLevel;
    private final boolean anyBoomerang;
    private final boolean elemental;

    public BoomerangEnchantment(Rarity rarity, int maxLevel, boolean anyBoomerang, boolean elemental) {
        super(rarity, EnchantmentCategory.BREAKABLE, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
        this.maxLevel = maxLevel;
        this.anyBoomerang = anyBoomerang;
        this.elemental = elemental;
    }

    @Override
    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public boolean canEnchant(ItemStack stack) {
        return stack.is(ModItems.MAGIC_BOOMERANG.get()) || (anyBoomerang && stack.is(ModItems.BOOMERANG.get()));
    }

    @Override
    public boolean isCompatibleWith(Enchantment other) {
        return !(elemental && other instanceof BoomerangEnchantment boomerangEnchantment && boomerangEnchantment.elemental && other != this)
                && super.isCompatibleWith(other);
    }
}
