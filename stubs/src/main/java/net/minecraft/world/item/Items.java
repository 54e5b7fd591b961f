// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.Items: the vanilla items the mod names (and a pickaxe to mine with), registered as minecraft:<id>.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Items {
    public static final Item AIR = register("air", new AirItem(Blocks.AIR, new Item.Properties()));
    public static final Item STONE = block(Blocks.STONE);
    public static final Item ANDESITE = block(Blocks.ANDESITE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item COBBLESTONE = block(Blocks.COBBLESTONE);
    public static final Item GLASS = block(Blocks.GLASS);
    public static final Item IRON_BLOCK = block(Blocks.IRON_BLOCK);
    public static final Item OBSIDIAN = block(Blocks.OBSIDIAN);
    public static final Item ICE = block(Blocks.ICE);
    public static final Item PACKED_ICE = block(Blocks.PACKED_ICE);
    public static final Item BLUE_ICE = block(Blocks.BLUE_ICE);
    public static final Item NETHERRACK = block(Blocks.NETHERRACK);
    public static final Item MAGMA_BLOCK = block(Blocks.MAGMA_BLOCK);
    public static final Item HAY_BLOCK = block(Blocks.HAY_BLOCK);
    public static final Item CAMPFIRE = block(Blocks.CAMPFIRE);
    public static final Item LANTERN = block(Blocks.LANTERN);
    public static final Item BELL = block(Blocks.BELL);
    public static final Item DEEPSLATE = block(Blocks.DEEPSLATE);
    /**
     * Oak planks, lapis block, torch and rose bush are built as plain items in this stub;
     * Minecraft makes all four block items that can be placed.
     */
    public static final Item OAK_PLANKS = register("oak_planks", new Item(new Item.Properties()));
    public static final Item LAPIS_BLOCK = register("lapis_block", new Item(new Item.Properties()));
    public static final Item f_42000_ = register("torch", new Item(new Item.Properties()));
    public static final Item TORCH = f_42000_;
    public static final Item f_42208_ = register("rose_bush", new Item(new Item.Properties()));
    public static final Item ROSE_BUSH = f_42208_;
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties()));
    public static final Item f_42402_ = register("feather", new Item(new Item.Properties()));
    public static final Item FEATHER = f_42402_;
    public static final Item f_42405_ = register("wheat", new Item(new Item.Properties()));
    public static final Item WHEAT = f_42405_;
    /**
     * Built as a plain item with durability only; Minecraft gives flint and steel its own item
     * class that lights fires on use.
     */
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().durability(64)));
    public static final Item FLINT_AND_STEEL = f_42409_;
    public static final Item f_42410_ = register("apple", new Item(new Item.Properties().food(food(4, 0.3F).build())));
    public static final Item APPLE = f_42410_;
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item ARROW = f_42412_;
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item DIAMOND = f_42415_;
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = f_42416_;
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = f_42417_;
    public static final Item f_42418_ = register("netherite_ingot", new Item(new Item.Properties().fireResistant()));
    public static final Item NETHERITE_INGOT = f_42418_;
    /**
     * Both golden apples carry no eating effects in this stub, and the enchanted one gets no glint
     * from a special class; in Minecraft eating them grants potion effects.
     */
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties().rarity(Rarity.RARE).food(food(4, 1.2F).alwaysEat().build())));
    public static final Item GOLDEN_APPLE = f_42436_;
    public static final Item f_42437_ = register("enchanted_golden_apple", new Item(new Item.Properties().rarity(Rarity.EPIC).food(food(4, 1.2F).alwaysEat().build())));
    public static final Item ENCHANTED_GOLDEN_APPLE = f_42437_;
    public static final Item f_42446_ = register("bucket", new BucketItem(Fluids.EMPTY, new Item.Properties().stacksTo(16)));
    public static final Item BUCKET = f_42446_;
    public static final Item f_42447_ = register("water_bucket", new BucketItem(Fluids.WATER, new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item WATER_BUCKET = f_42447_;
    public static final Item f_42450_ = register("saddle", new Item(new Item.Properties().stacksTo(1)));
    public static final Item SADDLE = f_42450_;
    /**
     * Snowball, ender pearl and glass bottle are built as plain items here, not Minecraft's
     * throwable and fillable item classes.
     */
    public static final Item f_42452_ = register("snowball", new Item(new Item.Properties().stacksTo(16)));
    public static final Item SNOWBALL = f_42452_;
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    public static final Item LEATHER = f_42454_;
    public static final Item f_42480_ = register("netherite_helmet", new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET, new Item.Properties().fireResistant()));
    public static final Item NETHERITE_HELMET = f_42480_;
    public static final Item f_42481_ = register("netherite_chestplate", new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE, new Item.Properties().fireResistant()));
    public static final Item NETHERITE_CHESTPLATE = f_42481_;
    public static final Item f_42482_ = register("netherite_leggings", new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.LEGGINGS, new Item.Properties().fireResistant()));
    public static final Item NETHERITE_LEGGINGS = f_42482_;
    public static final Item f_42483_ = register("netherite_boots", new ArmorItem(ArmorMaterials.NETHERITE, ArmorItem.Type.BOOTS, new Item.Properties().fireResistant()));
    public static final Item NETHERITE_BOOTS = f_42483_;
    public static final Item f_42501_ = register("sugar", new Item(new Item.Properties()));
    public static final Item SUGAR = f_42501_;
    public static final Item f_42517_ = register("book", new Item(new Item.Properties()));
    public static final Item BOOK = f_42517_;
    public static final Item f_42542_ = register("magma_cream", new Item(new Item.Properties()));
    public static final Item MAGMA_CREAM = f_42542_;
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    public static final Item ENDER_PEARL = f_42584_;
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = f_42590_;
    /**
     * Spider eye has no poison effect in this stub, unlike Minecraft.
     */
    public static final Item f_42591_ = register("spider_eye", new Item(new Item.Properties().food(food(2, 0.8F).build())));
    public static final Item SPIDER_EYE = f_42591_;
    public static final Item f_42601_ = register("villager_spawn_egg", new SpawnEggItem(EntityType.VILLAGER, 5651507, 12422002, new Item.Properties()));
    public static final Item VILLAGER_SPAWN_EGG = f_42601_;
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item EMERALD = f_42616_;
    /**
     * Carrot is a plain food item here; in Minecraft it is also a block item that plants carrot
     * crops.
     */
    public static final Item f_42619_ = register("carrot", new Item(new Item.Properties().food(food(3, 0.6F).build())));
    public static final Item CARROT = f_42619_;
    public static final Item f_42651_ = register("iron_horse_armor", new Item(new Item.Properties().stacksTo(1)));
    public static final Item IRON_HORSE_ARMOR = f_42651_;
    public static final Item f_42677_ = register("golden_carrot", new Item(new Item.Properties().food(food(6, 1.2F).build())));
    public static final Item GOLDEN_CARROT = f_42677_;
    /**
     * Nether star is a plain item here, so it lacks the foil glint Minecraft gives it.
     */
    public static final Item f_42686_ = register("nether_star", new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final Item NETHER_STAR = f_42686_;
    public static final Item f_42737_ = register("spectral_arrow", new ArrowItem(new Item.Properties()));
    public static final Item SPECTRAL_ARROW = f_42737_;
    public static final Item f_42738_ = register("tipped_arrow", new ArrowItem(new Item.Properties()));
    public static final Item TIPPED_ARROW = f_42738_;

    /**
     * Milk bucket is a plain item here, not Minecraft's drinkable milk bucket that clears effects.
     */
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));

    private static FoodProperties.Builder food(int nutrition, float saturation) {
        return new FoodProperties.Builder().nutrition(nutrition).saturationMod(saturation);
    }

    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).m_135815_(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", id), item);
    }
}
