/*
 * Declares the mod's blocks as deferred registry entries under the "mastersword" namespace and
 * hands them to Forge through an event bus. Each static field pairs a registry name with a
 * supplier that builds the block only when the block registry runs. The returned RegistryObject is
 * the handle other code reads once that has happened. Entries made through registerBlock also get
 * a matching BlockItem in ModItems.ITEMS, while entries made straight on BLOCKS, such as the
 * bottles, lanterns and fairy water, get no item from this class. Nothing is registered until
 * register is called with the mod event bus.
 */
package net.elmeno.mastersword.block;

import java.util.function.Supplier;

import net.elmeno.mastersword.block.custom.CustomCampfireBlock;
import net.elmeno.mastersword.block.custom.DinCampfireBlock;
import net.elmeno.mastersword.block.custom.EyeSwitchBlock;
import net.elmeno.mastersword.block.custom.FairyLanternBlock;
import net.elmeno.mastersword.block.custom.FaroreCampfireBlock;
import net.elmeno.mastersword.block.custom.FloorSwitchBlock;
import net.elmeno.mastersword.block.custom.GoronCallBellBlock;
import net.elmeno.mastersword.block.custom.HammerPegBlock;
import net.elmeno.mastersword.block.custom.HealingFairyFountainMusicBlock;
import net.elmeno.mastersword.block.custom.HylianBottleBlackFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleBrownFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleCielaBlock;
import net.elmeno.mastersword.block.custom.HylianBottleCyanFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleDarkFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleEmptyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleGoldenFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleGrayFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleGreenFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleHealingFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleLeafBlock;
import net.elmeno.mastersword.block.custom.HylianBottleLimeFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleMagentaFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleNaviBlock;
import net.elmeno.mastersword.block.custom.HylianBottleNeriBlock;
import net.elmeno.mastersword.block.custom.HylianBottleOrangeFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottlePurpleFairyBlock;
import net.elmeno.mastersword.block.custom.HylianBottleTaelBlock;
import net.elmeno.mastersword.block.custom.HylianBottleTatlBlock;
import net.elmeno.mastersword.block.custom.HylianBottleWhiteFairyBlock;
import net.elmeno.mastersword.block.custom.KakarikoBush;
import net.elmeno.mastersword.block.custom.LinkHouseMusicBlock;
import net.elmeno.mastersword.block.custom.MagicLanternBlock;
import net.elmeno.mastersword.block.custom.NayruCampfireBlock;
import net.elmeno.mastersword.block.custom.OzenLanternBlock;
import net.elmeno.mastersword.block.custom.ShopMusicBlock;
import net.elmeno.mastersword.block.custom.SwordShrineBlock;
import net.elmeno.mastersword.block.custom.SwordShrineSwordBlock;
import net.elmeno.mastersword.block.custom.TempleMusicBlock;
import net.elmeno.mastersword.fluid.ModFluids;
import net.elmeno.mastersword.fluid.custom.FairyWaterLiquidBlock;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state. The fields are filled in declaration order when the class first loads,
 * and that is also when every registerBlock call below runs and adds an item entry to
 * ModItems.ITEMS.
 */
public class ModBlocks {
    /**
     * Declared first because the initializers below call BLOCKS.register while the class loads.
     * Placed after them, it would still be null at that point, and the first registration would
     * throw a NullPointerException. Every name passed to it becomes a path under the "mastersword"
     * namespace, so names must stay unique across this class.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "mastersword");

    /**
     * A DropExperienceBlock, so its experience amount comes from the UniformInt built from 3 and 7
     * and passed as the second constructor argument. Its properties start from a field of Blocks
     * and then chain map color, the two floats 10f and 3600000f, and one more call that takes no
     * argument.
     */
    public static final RegistryObject<Block> KAKARIKO_ORE = registerBlock("kakariko_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50134_)
            .m_284180_(MapColor.f_283913_).m_60913_(10f, 3600000f)
            .m_60999_(), UniformInt.m_146622_(3, 7)));

    /**
     * The sword and the shrine below it are two separately registered blocks, each with its own
     * item. They differ in the Blocks field their properties start from, in the first float (-1
     * here, 12f for the shrine) and in the m_222994_ call that only the sword receives.
     */
    public static final RegistryObject<Block> SWORD_SHRINE_SWORD = registerBlock("sword_shrine_sword",
            () -> new SwordShrineSwordBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50752_)
                    .m_284180_(MapColor.f_283818_).m_60913_(-1, 3600000f)
                    .m_60955_().m_222994_()));

    public static final RegistryObject<Block> SWORD_SHRINE = registerBlock("sword_shrine",
            () -> new SwordShrineBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152550_)
                    .m_284180_(MapColor.f_283818_).m_60913_(12f, 3600000f)
                    .m_60955_()));

    /**
     * The three named campfires each use their own subclass, and registerBlock's generic type lets
     * the field stay typed as CampfireBlock, so callers reach CampfireBlock methods without a
     * cast. They share every property except map color, which pairs with the matching fire below:
     * Farore with f_283784_, Nayru with f_283743_ and Din with f_283913_.
     */
    public static final RegistryObject<CampfireBlock> FARORE_CAMPFIRE = registerBlock("farore_campfire",
            () -> new FaroreCampfireBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)
                    .m_284180_(MapColor.f_283784_).m_60913_(-1, 3600000f).m_222994_()));

    public static final RegistryObject<CampfireBlock> NAYRU_CAMPFIRE = registerBlock("nayru_campfire",
            () -> new NayruCampfireBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)
                    .m_284180_(MapColor.f_283743_).m_60913_(-1, 3600000f).m_222994_()));

    public static final RegistryObject<CampfireBlock> DIN_CAMPFIRE = registerBlock("din_campfire",
            () -> new DinCampfireBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)
                    .m_284180_(MapColor.f_283913_).m_60913_(-1, 3600000f).m_222994_()));

    /**
     * Unlike the campfires above, all three fires are instances of the same CustomCampfireBlock
     * class. They differ only in registry name and map color, so a behavior change in that class
     * reaches all three at once.
     */
    public static final RegistryObject<CampfireBlock> FARORE_FIRE = registerBlock("farore_fire",
            () -> new CustomCampfireBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)
                    .m_284180_(MapColor.f_283784_).m_60913_(-1, 3600000f).m_222994_()));

    public static final RegistryObject<CampfireBlock> NAYRU_FIRE = registerBlock("nayru_fire",
            () -> new CustomCampfireBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)
                    .m_284180_(MapColor.f_283743_).m_60913_(-1, 3600000f).m_222994_()));

    public static final RegistryObject<CampfireBlock> DIN_FIRE = registerBlock("din_fire",
            () -> new CustomCampfireBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50683_)
                    .m_284180_(MapColor.f_283913_).m_60913_(-1, 3600000f).m_222994_()));

    /**
     * The registry name is "music_block", not "temple_music_block". The string, not the field
     * name, is the id that models, loot tables, recipes and saved worlds refer to, so renaming the
     * field is harmless but changing the string is not.
     */
    public static final RegistryObject<Block> TEMPLE_MUSIC_BLOCK = registerBlock("music_block",
            () -> new TempleMusicBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                    .m_284180_(MapColor.f_283913_).m_60913_(15f, 3600000f)));

    /**
     * The four music blocks share one property chain, starting from the same Blocks field as the
     * switches further down, and differ only in class and registry name.
     */
    public static final RegistryObject<Block> LINK_HOUSE_MUSIC_BLOCK = registerBlock("link_house_music_block",
            () -> new LinkHouseMusicBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                    .m_284180_(MapColor.f_283913_).m_60913_(15f, 3600000f)));

    public static final RegistryObject<Block> SHOP_MUSIC_BLOCK = registerBlock("shop_music_block",
            () -> new ShopMusicBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                    .m_284180_(MapColor.f_283913_).m_60913_(15f, 3600000f)));

    public static final RegistryObject<Block> HEALING_FAIRY_FOUNTAIN_MUSIC_BLOCK = registerBlock("healing_fairy_fountain_music_block",
            () -> new HealingFairyFountainMusicBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                    .m_284180_(MapColor.f_283913_).m_60913_(15f, 3600000f)));

    /**
     * Starts from its own Blocks field and sets its own SoundType. It is the only entry here whose
     * second float is 100f rather than 3600000f.
     */
    public static final RegistryObject<Block> KAKARIKO_BUSH = registerBlock("kakariko_bush",
            () -> new KakarikoBush(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)
                    .m_284180_(MapColor.f_283916_).m_60918_(SoundType.f_56757_)
                    .m_60913_(25f, 100f).m_60955_().m_222994_()));

    /**
     * Registered directly on BLOCKS, so unlike registerBlock entries, no BlockItem is made for it
     * in this class. Every bottle starts from the same Blocks field with 1.5f and 3600000f, and
     * the empty bottle is the only one without an m_60953_ call.
     */
    public static final RegistryObject<Block> HYLIAN_BOTTLE_EMPTY_BLOCK = BLOCKS.register("hylian_bottle",
            () -> new HylianBottleEmptyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_()));

    /**
     * The lambda given to m_60953_ ignores its block-state argument and returns 10 for every
     * state. The golden and dark fairy bottles further down return 15 instead.
     */
    public static final RegistryObject<Block> HYLIAN_BOTTLE_NAVI_BLOCK = BLOCKS.register("hylian_bottle_navi",
            () -> new HylianBottleNaviBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_HEALING_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_healing_fairy",
            () -> new HylianBottleHealingFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_TATL_BLOCK = BLOCKS.register("hylian_bottle_tatl",
            () -> new HylianBottleTatlBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_TAEL_BLOCK = BLOCKS.register("hylian_bottle_tael",
            () -> new HylianBottleTaelBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_CIELA_BLOCK = BLOCKS.register("hylian_bottle_ciela",
            () -> new HylianBottleCielaBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_LEAF_BLOCK = BLOCKS.register("hylian_bottle_leaf",
            () -> new HylianBottleLeafBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_NERI_BLOCK = BLOCKS.register("hylian_bottle_neri",
            () -> new HylianBottleNeriBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_white_fairy",
            () -> new HylianBottleWhiteFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_GRAY_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_gray_fairy",
            () -> new HylianBottleGrayFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_BLACK_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_black_fairy",
            () -> new HylianBottleBlackFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_ORANGE_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_orange_fairy",
            () -> new HylianBottleOrangeFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_LIME_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_lime_fairy",
            () -> new HylianBottleLimeFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_GREEN_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_green_fairy",
            () -> new HylianBottleGreenFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_CYAN_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_cyan_fairy",
            () -> new HylianBottleCyanFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_purple_fairy",
            () -> new HylianBottlePurpleFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_MAGENTA_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_magenta_fairy",
            () -> new HylianBottleMagentaFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_BROWN_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_brown_fairy",
            () -> new HylianBottleBrownFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 10)));

    /**
     * One of only two bottles whose m_60953_ lambda returns 15 rather than 10, the same value the
     * three lanterns use.
     */
    public static final RegistryObject<Block> HYLIAN_BOTTLE_GOLDEN_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_golden_fairy",
            () -> new HylianBottleGoldenFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 15)));

    public static final RegistryObject<Block> HYLIAN_BOTTLE_DARK_FAIRY_BLOCK = BLOCKS.register("hylian_bottle_dark_fairy",
            () -> new HylianBottleDarkFairyBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                    .m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 15)));

    /**
     * The eye and floor switches share their whole property chain: the same Blocks field, map
     * color, a first float of 60f, and both m_222994_ and m_60955_. Only class and registry name
     * differ.
     */
    public static final RegistryObject<Block> EYE_SWITCH_BLOCK = registerBlock("eye_switch_block",
            () -> new EyeSwitchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                    .m_284180_(MapColor.f_283750_).m_60913_(60f, 3600000f).m_222994_().m_60955_()));

    public static final RegistryObject<Block> FLOOR_SWITCH_BLOCK = registerBlock("floor_switch_block",
            () -> new FloorSwitchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                    .m_284180_(MapColor.f_283750_).m_60913_(60f, 3600000f).m_222994_().m_60955_()));

    /**
     * Same chain as the two switches above, except that its first float is -1f instead of 60f.
     */
    public static final RegistryObject<Block> HAMMER_PEG_BLOCK = registerBlock("hammer_peg_block",
            () -> new HammerPegBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                    .m_284180_(MapColor.f_283750_).m_60913_(-1f, 3600000f).m_222994_().m_60955_()));

    /**
     * Shares the switches' 60f and both trailing calls, but starts from another Blocks field. It
     * also uses the map color that the lanterns below set.
     */
    public static final RegistryObject<Block> CALL_BELL_BLOCK = registerBlock("call_bell_block",
            () -> new GoronCallBellBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50680_)
                    .m_284180_(MapColor.f_283832_).m_60913_(60f, 3600000f).m_222994_().m_60955_()));

    /**
     * The three lanterns start from one Blocks field, register no item here, and each pass an
     * m_60953_ lambda returning 15 regardless of state. Like the bottles, they use 1.5f and
     * 3600000f.
     */
    public static final RegistryObject<Block> MAGIC_LANTERN_BLOCK = BLOCKS.register("magic_lantern_block",
            () -> new MagicLanternBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50681_)
                    .m_284180_(MapColor.f_283832_).m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 15)));

    public static final RegistryObject<Block> FAIRY_LANTERN_BLOCK = BLOCKS.register("fairy_lantern_block",
            () -> new FairyLanternBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50681_)
                    .m_284180_(MapColor.f_283832_).m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 15)));

    public static final RegistryObject<Block> OZEN_LANTERN_BLOCK = BLOCKS.register("ozen_lantern_block",
            () -> new OzenLanternBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50681_)
                    .m_284180_(MapColor.f_283832_).m_60913_(1.5f, 3600000f).m_60955_().m_60953_(light -> 15)));

    /**
     * The only entry that chains no builder calls after m_60926_. ModFluids.SOURCE_FAIRY_WATER is
     * passed to the constructor as the field itself. Because the whole constructor call sits
     * inside the supplier, it runs during block registration rather than when this class loads. No
     * item is registered for it here.
     */
    public static final RegistryObject<LiquidBlock> FAIRY_WATER_BLOCK = BLOCKS.register("fairy_water_block",
            () -> new FairyWaterLiquidBlock(ModFluids.SOURCE_FAIRY_WATER, BlockBehaviour.Properties.m_60926_(Blocks.f_49990_)));

    /**
     * Registers the block and then its item under the same name, and returns the block's holder
     * typed as T, so fields keep their concrete block type. The supplier is stored, not invoked,
     * so the block instance only exists after the registry event fires. Calling get on the
     * returned holder before then fails.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        // Returns at once with a holder that is still empty; the supplier has not run yet.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // Item registration is given the holder rather than a block instance, because no block has
        // been built at this point.
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    /**
     * The item supplier calls block.get() only when the item registry runs, and Forge registers
     * blocks before items, so the holder is filled by then. Each call makes a new BlockItem with a
     * fresh default Item.Properties and nothing overridden. The item name is the block name, so a
     * block registered through registerBlock must not also be given an item under that name
     * elsewhere in ModItems.ITEMS.
     */
    public static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block) {
        return ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Attaches BLOCKS to the given bus so that Forge invokes the suppliers during block
     * registration. Without this call, none of the fields above ever resolve. It attaches only
     * BLOCKS; the item entries that registerBlock adds to ModItems.ITEMS are not attached here.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
