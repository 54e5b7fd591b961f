/*
 * Defines the tool tiers for the mod's swords, rods and hammer as ForgeTier constants. Each one
 * pairs a mining level and block tag with a configured durability, a damage bonus and a repair
 * ingredient. Level 2 tiers use the iron-tool block tag and level 3 tiers use the diamond-tool
 * tag. Every tier shares speed 1.0 and enchantability 22.
 */
package net.elmeno.mastersword.item.modtiers;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;

/**
 * Tool tiers for the mod's weapons. Durability and damage are read from MasterSwordCommonConfigs
 * when this class initializes, so changes after that are not picked up.
 */
public class ModTiers {

    /**
     * Arguments in order: level, durability, speed 1.0, attack damage bonus, enchantability 22,
     * block tag, repair ingredient supplier.
     */
    public static final Tier GODDESS = new ForgeTier(2, MasterSwordCommonConfigs.GODDESS_SWORD_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.GODDESS_SWORD_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_IRON_TOOL, () -> Ingredient.of(Items.IRON_INGOT));

    /**
     * Same shape as GODDESS but with its own config keys, and it is repaired with emeralds instead
     * of iron ingots.
     */
    public static final Tier GODDESS_LONG = new ForgeTier(2, MasterSwordCommonConfigs.GODDESS_LONG_SWORD_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.GODDESS_LONG_SWORD_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_IRON_TOOL, () -> Ingredient.of(Items.EMERALD));

    /**
     * The repair ingredient is the whole lapis block item, not the lapis lazuli gem.
     */
    public static final Tier GODDESS_WHITE = new ForgeTier(2, MasterSwordCommonConfigs.WHITE_GODDESS_SWORD_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.WHITE_GODDESS_SWORD_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_IRON_TOOL, () -> Ingredient.of(Items.LAPIS_BLOCK));

    /**
     * The first level 3 tier, and the only one of them repaired with a vanilla item (diamond).
     */
    public static final Tier MASTER = new ForgeTier(3, MasterSwordCommonConfigs.MASTER_SWORD_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.MASTER_SWORD_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_DIAMOND_TOOL, () -> Ingredient.of(Items.DIAMOND));

    /**
     * The supplier defers ModItems.KAKARIKOALLOY.get() until the repair ingredient is requested,
     * after item registration.
     */
    public static final Tier TEMPERED = new ForgeTier(3, MasterSwordCommonConfigs.TEMPERED_MASTER_SWORD_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.TEMPERED_MASTER_SWORD_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_DIAMOND_TOOL, () -> Ingredient.of(ModItems.KAKARIKOALLOY.get()));

    /**
     * GOLD, TRUE and DEITY use the same deferred alloy repair supplier as TEMPERED and differ only
     * in which config values feed durability and damage.
     */
    public static final Tier GOLD = new ForgeTier(3, MasterSwordCommonConfigs.GOLDEN_MASTER_SWORD_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.GOLDEN_MASTER_SWORD_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_DIAMOND_TOOL, () -> Ingredient.of(ModItems.KAKARIKOALLOY.get()));

    public static final Tier TRUE = new ForgeTier(3, MasterSwordCommonConfigs.TRUE_MASTER_SWORD_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.TRUE_MASTER_SWORD_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_DIAMOND_TOOL, () -> Ingredient.of(ModItems.KAKARIKOALLOY.get()));

    public static final Tier DEITY = new ForgeTier(3, MasterSwordCommonConfigs.FIERCE_DEITY_SWORD_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.FIERCE_DEITY_SWORD_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_DIAMOND_TOOL, () -> Ingredient.of(ModItems.KAKARIKOALLOY.get()));

    /**
     * The damage bonus is fixed at 2f rather than read from config, so only durability can be
     * tuned for this rod.
     */
    public static final Tier FIRE = new ForgeTier(2, MasterSwordCommonConfigs.FIRE_ROD_DURABILITY.get(), 1.0f, 2f, 22, BlockTags.NEEDS_IRON_TOOL, () -> Ingredient.of(Items.MAGMA_CREAM));

    /**
     * Mirrors FIRE, with a fixed 2f bonus and configurable durability, but is repaired with
     * snowballs.
     */
    public static final Tier ICE = new ForgeTier(2, MasterSwordCommonConfigs.ICE_ROD_DURABILITY.get(), 1.0f, 2f, 22, BlockTags.NEEDS_IRON_TOOL, () -> Ingredient.of(Items.SNOWBALL));

    /**
     * Level 3 with the alloy repair item, like the sword tiers above, but uses its own hammer
     * config keys.
     */
    public static final Tier HAMMER = new ForgeTier(3, MasterSwordCommonConfigs.MAGIC_HAMMER_DURABILITY.get(), 1.0f, MasterSwordCommonConfigs.MAGIC_HAMMER_DAMAGE.get().floatValue(), 22, BlockTags.NEEDS_DIAMOND_TOOL, () -> Ingredient.of(ModItems.KAKARIKOALLOY.get()));

}
