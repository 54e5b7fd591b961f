// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ArmorMaterials: the vanilla armour materials the stand-in's Items use.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    IRON("iron", 15, new int[] {2, 6, 5, 2}, 9, 0.0F, 0.0F, () -> Ingredient.of(Items.IRON_INGOT)),
    DIAMOND("diamond", 33, new int[] {3, 8, 6, 3}, 10, 2.0F, 0.0F, () -> Ingredient.of(Items.DIAMOND)),
    NETHERITE("netherite", 37, new int[] {3, 8, 6, 3}, 15, 3.0F, 0.1F, () -> Ingredient.of(Items.NETHERITE_INGOT));

    private static final int[] HEALTH_PER_SLOT = {13, 15, 16, 11};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] protection;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    ArmorMaterials(String name, int durabilityMultiplier, int[] protection, int enchantmentValue, float toughness,
                   float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    /**
     * Helmet maps to 3 and boots to 0. Iron then gives chestplate 5 and leggings 6, and diamond 6
     * and 8, which swaps the game's values.
     */
    private static int index(ArmorItem.Type type) { return 3 - type.ordinal(); }

    public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_SLOT[index(type)] * durabilityMultiplier; }

    public int m_7366_(ArmorItem.Type type) { return protection[index(type)]; }

    public int m_6646_() { return enchantmentValue; }

    /**
     * A fixed empty sound, where the game gives each material its own equip sound.
     */
    public SoundEvent m_7344_() { return SoundEvents.EMPTY; }

    public Ingredient m_6230_() { return repairIngredient.get(); }

    public String m_6082_() { return name; }

    public float m_6651_() { return toughness; }

    public float m_6649_() { return knockbackResistance; }
}
