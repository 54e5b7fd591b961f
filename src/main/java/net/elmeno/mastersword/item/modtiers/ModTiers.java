package net.elmeno.mastersword.item.modtiers;

import net.elmeno.mastersword.MasterSword;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.SimpleTier;

/**
 * Tool tiers for the mod's weapons. Durability and damage are read from the MasterSword config
 * objects when this class initializes, so changes after that are not picked up.
 */
public class ModTiers {

    /**
     * Arguments in order: block tag, durability, speed 1.0, attack damage bonus, enchantability
     * 22, repair ingredient supplier.
     */
    public static final Tier GODDESS = new SimpleTier(BlockTags.NEEDS_IRON_TOOL, MasterSword.DURABILITY.goddessSwordDurability, 1.0f, (float) MasterSword.DAMAGE.goddessSwordDamage, 22, () -> Ingredient.of(Items.IRON_INGOT));

    public static final Tier GODDESS_LONG = new SimpleTier(BlockTags.NEEDS_IRON_TOOL, MasterSword.DURABILITY.goddessSwordLongDurability, 1.0f, (float) MasterSword.DAMAGE.goddessSwordLongDamage, 22, () -> Ingredient.of(Items.EMERALD));

    public static final Tier GODDESS_WHITE = new SimpleTier(BlockTags.NEEDS_IRON_TOOL, MasterSword.DURABILITY.goddessSwordWhiteDurability, 1.0f, (float) MasterSword.DAMAGE.goddessSwordWhiteDamage, 22, () -> Ingredient.of(Items.LAPIS_BLOCK));

    public static final Tier MASTER = new SimpleTier(BlockTags.NEEDS_DIAMOND_TOOL, MasterSword.DURABILITY.masterSwordDurability, 1.0f, (float) MasterSword.DAMAGE.masterSwordDamage, 22, () -> Ingredient.of(Items.DIAMOND));

    /**
     * The supplier defers ModItems.KAKARIKO_ALLOY.get() until the repair ingredient is requested,
     * after item registration.
     */
    public static final Tier TEMPERED = new SimpleTier(BlockTags.NEEDS_DIAMOND_TOOL, MasterSword.DURABILITY.temperedMasterSwordDurability, 1.0f, (float) MasterSword.DAMAGE.temperedMasterSwordDamage, 22, () -> Ingredient.of((ItemLike) ModItems.KAKARIKO_ALLOY.get()));

    public static final Tier GOLD = new SimpleTier(BlockTags.NEEDS_DIAMOND_TOOL, MasterSword.DURABILITY.goldenMasterSwordDurability, 1.0f, (float) MasterSword.DAMAGE.goldenMasterSwordDamage, 22, () -> Ingredient.of((ItemLike) ModItems.KAKARIKO_ALLOY.get()));

    public static final Tier TRUE = new SimpleTier(BlockTags.NEEDS_DIAMOND_TOOL, MasterSword.DURABILITY.trueMasterSwordDurability, 1.0f, (float) MasterSword.DAMAGE.trueMasterSwordDamage, 22, () -> Ingredient.of((ItemLike) ModItems.KAKARIKO_ALLOY.get()));

    public static final Tier DEITY = new SimpleTier(BlockTags.NEEDS_DIAMOND_TOOL, MasterSword.DURABILITY.fierceDeitySwordDurability, 1.0f, (float) MasterSword.DAMAGE.fierceDeitySwordDamage, 22, () -> Ingredient.of((ItemLike) ModItems.KAKARIKO_ALLOY.get()));

    /**
     * Rod tiers take only durability from config; their damage bonus is a fixed 2.
     */
    public static final Tier FIRE = new SimpleTier(BlockTags.NEEDS_IRON_TOOL, MasterSword.DURABILITY.fireRodDurability, 1.0f, 2f, 22, () -> Ingredient.of(Items.MAGMA_CREAM));

    public static final Tier ICE = new SimpleTier(BlockTags.NEEDS_IRON_TOOL, MasterSword.DURABILITY.iceRodDurability, 1.0f, 2f, 22, () -> Ingredient.of(Items.SNOWBALL));

    public static final Tier HAMMER = new SimpleTier(BlockTags.NEEDS_DIAMOND_TOOL, MasterSword.DURABILITY.magicHammerDurability, 1.0f, (float) MasterSword.DAMAGE.magicHammerDamage, 22, () -> Ingredient.of((ItemLike) ModItems.KAKARIKO_ALLOY.get()));

}
