/*
 * Declares the mod's items as static RegistryObject handles on one Forge DeferredRegister for the
 * mastersword namespace. Each field pairs a registry id with a supplier that builds the item. The
 * suppliers run only when Forge fires item registration, and only after register has attached
 * ITEMS to the mod event bus, so until then the fields hold lazy handles rather than items.
 * Several suppliers read blocks, fluids or entity types from sibling registry classes, which is
 * why those lookups stay inside the lambdas. Calling get() on any field before registration has
 * run fails.
 */
package net.elmeno.mastersword.item;

import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.fluid.ModFluids;
import net.elmeno.mastersword.item.custom.BlessedNetherStarItem;
import net.elmeno.mastersword.item.custom.BlueRupeeItem;
import net.elmeno.mastersword.item.custom.BombchuItem;
import net.elmeno.mastersword.item.custom.BoomerangItem;
import net.elmeno.mastersword.item.custom.DinFlameItem;
import net.elmeno.mastersword.item.custom.EndershotItem;
import net.elmeno.mastersword.item.custom.FairyArrowItem;
import net.elmeno.mastersword.item.custom.FairyBowItem;
import net.elmeno.mastersword.item.custom.FairyLanternItem;
import net.elmeno.mastersword.item.custom.FaroreFlameItem;
import net.elmeno.mastersword.item.custom.FierceDeitySwordItem;
import net.elmeno.mastersword.item.custom.FightersShieldItem;
import net.elmeno.mastersword.item.custom.FireRodItem;
import net.elmeno.mastersword.item.custom.GoddessLongSwordItem;
import net.elmeno.mastersword.item.custom.GoddessSwordItem;
import net.elmeno.mastersword.item.custom.GoldRupeeItem;
import net.elmeno.mastersword.item.custom.GoldenMasterSwordItem;
import net.elmeno.mastersword.item.custom.GreenPotionItem;
import net.elmeno.mastersword.item.custom.GreenRupeeItem;
import net.elmeno.mastersword.item.custom.HookshotItem;
import net.elmeno.mastersword.item.custom.HylianBottleBlackFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleBrownFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleCielaItem;
import net.elmeno.mastersword.item.custom.HylianBottleCyanFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleDarkFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleEmptyItem;
import net.elmeno.mastersword.item.custom.HylianBottleGoldenFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleGrayFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleGreenFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleHealingFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleLeafItem;
import net.elmeno.mastersword.item.custom.HylianBottleLimeFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleMagentaFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleNaviItem;
import net.elmeno.mastersword.item.custom.HylianBottleNeriItem;
import net.elmeno.mastersword.item.custom.HylianBottleOrangeFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottlePurpleFairyItem;
import net.elmeno.mastersword.item.custom.HylianBottleTaelItem;
import net.elmeno.mastersword.item.custom.HylianBottleTatlItem;
import net.elmeno.mastersword.item.custom.HylianBottleWhiteFairyItem;
import net.elmeno.mastersword.item.custom.HylianShieldDarkItem;
import net.elmeno.mastersword.item.custom.HylianShieldItem;
import net.elmeno.mastersword.item.custom.HypershotItem;
import net.elmeno.mastersword.item.custom.IceRodItem;
import net.elmeno.mastersword.item.custom.LonLonMilkItem;
import net.elmeno.mastersword.item.custom.LongshotItem;
import net.elmeno.mastersword.item.custom.MagicBoomerangItem;
import net.elmeno.mastersword.item.custom.MagicHammerItem;
import net.elmeno.mastersword.item.custom.MagicJarPickupItem;
import net.elmeno.mastersword.item.custom.MagicLanternItem;
import net.elmeno.mastersword.item.custom.MasterSwordItem;
import net.elmeno.mastersword.item.custom.MirrorShieldALttPItem;
import net.elmeno.mastersword.item.custom.MirrorShieldOOTItem;
import net.elmeno.mastersword.item.custom.NayruFlameItem;
import net.elmeno.mastersword.item.custom.OcarinaFairyItem;
import net.elmeno.mastersword.item.custom.OcarinaOfTimeItem;
import net.elmeno.mastersword.item.custom.OldRustyShieldItem;
import net.elmeno.mastersword.item.custom.OzenLanternItem;
import net.elmeno.mastersword.item.custom.PurpleRupeeItem;
import net.elmeno.mastersword.item.custom.RedRupeeItem;
import net.elmeno.mastersword.item.custom.SheetMusicEponasSong;
import net.elmeno.mastersword.item.custom.SheetMusicSongOfStorms;
import net.elmeno.mastersword.item.custom.SheetMusicSunsSong;
import net.elmeno.mastersword.item.custom.SheetMusicZeldasLullaby;
import net.elmeno.mastersword.item.custom.SilverRupeeItem;
import net.elmeno.mastersword.item.custom.TemperedMasterSwordItem;
import net.elmeno.mastersword.item.custom.TriforceCourageItem;
import net.elmeno.mastersword.item.custom.TriforceItem;
import net.elmeno.mastersword.item.custom.TriforcePowerItem;
import net.elmeno.mastersword.item.custom.TriforceWisdomItem;
import net.elmeno.mastersword.item.custom.TrueMasterSwordItem;
import net.elmeno.mastersword.item.modtiers.ModTiers;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Each id registered below is joined to this namespace, so "faroreflame" becomes
     * "mastersword:faroreflame". That full name is what worlds store, and what recipes, commands,
     * and the models and lang keys under the mastersword assets look up, so renaming an id orphans
     * items already saved in worlds. Ids must be valid lowercase resource-location paths, and
     * registering the same id twice on this register throws.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mastersword");

    /**
     * The three flame items share one shape: a custom class given a fresh Properties with m_41486_
     * applied. Each supplier builds its own Properties, so no two items share a builder and
     * changing one entry's chain cannot leak into another.
     */
    public static final RegistryObject<Item> FAROREFLAME = ITEMS.register("faroreflame",
            () -> new FaroreFlameItem(new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> NAYRUFLAME = ITEMS.register("nayruflame",
            () -> new NayruFlameItem(new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> DINFLAME = ITEMS.register("dinflame",
            () -> new DinFlameItem(new Item.Properties().m_41486_()));

    /**
     * A bare Item with no custom class, so apart from m_41486_ it has only base item behaviour, as
     * does KAKARIKOALLOY below.
     */
    public static final RegistryObject<Item> MYSTERIOUSSCRAP = ITEMS.register("mysteriousscrap",
            () -> new Item(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> KAKARIKOALLOY = ITEMS.register("kakarikoalloy",
            () -> new Item(new Item.Properties().m_41486_()));

    /**
     * GoddessSwordItem takes the tier first, then an int and a float, then the properties last.
     * The long sword classes below reverse this, taking properties first and a tier second, so
     * when adding a sword the arguments must follow that class's own constructor.
     */
    public static final RegistryObject<Item> GODDESSSWORD = ITEMS.register("goddesssword",
            () -> new GoddessSwordItem(ModTiers.GODDESS, 1, -2.4F,
                    new Item.Properties().m_41486_()));

    /**
     * GODDESSSWORDLONG and GODDESSSWORDWHITE share GoddessLongSwordItem and differ only in the
     * ModTiers constant. Any stat difference between the two therefore comes from the tier, not
     * from the class.
     */
    public static final RegistryObject<Item> GODDESSSWORDLONG = ITEMS.register("goddessswordlong",
            () -> new GoddessLongSwordItem(new Item.Properties().m_41486_(), ModTiers.GODDESS_LONG));

    public static final RegistryObject<Item> GODDESSSWORDWHITE = ITEMS.register("goddessswordwhite",
            () -> new GoddessLongSwordItem(new Item.Properties().m_41486_(), ModTiers.GODDESS_WHITE));

    /**
     * From here to TRUEMASTERSWORD each sword has its own class and its own ModTiers constant,
     * always passed after the properties.
     */
    public static final RegistryObject<Item> MASTERSWORD = ITEMS.register("mastersword",
            () -> new MasterSwordItem(new Item.Properties().m_41486_(), ModTiers.MASTER));

    public static final RegistryObject<Item> TEMPEREDMASTERSWORD = ITEMS.register("temperedmastersword",
            () -> new TemperedMasterSwordItem(new Item.Properties().m_41486_(), ModTiers.TEMPERED));

    public static final RegistryObject<Item> GOLDENMASTERSWORD = ITEMS.register("goldenmastersword",
            () -> new GoldenMasterSwordItem(new Item.Properties().m_41486_(), ModTiers.GOLD));
    public static final RegistryObject<Item> FIERCEDEITYSWORD = ITEMS.register("fiercedeitysword",
            () -> new FierceDeitySwordItem(new Item.Properties().m_41486_(), ModTiers.DEITY));

    public static final RegistryObject<Item> TRUEMASTERSWORD = ITEMS.register("truemastersword",
            () -> new TrueMasterSwordItem(new Item.Properties().m_41486_(), ModTiers.TRUE));

    /**
     * Same tier, int, float, properties order as GODDESSSWORD, with 4 and -3.0F in place of 1 and
     * -2.4F.
     */
    public static final RegistryObject<Item> MAGIC_HAMMER = ITEMS.register("magic_hammer",
            () -> new MagicHammerItem(ModTiers.HAMMER, 4, -3.0F, new Item.Properties().m_41486_()));

    /**
     * Every shield chains m_41486_, m_41487_(1) and m_41503_ with a per-shield value. Across the
     * six shields that value runs from 200 for OLD_RUSTY_SHIELD to 9000 for MIRROR_SHIELD_OOT,
     * with 2000 here.
     */
    public static final RegistryObject<Item> HYLIANSHIELD = ITEMS.register("hylianshield",
            () -> new HylianShieldItem(new Item.Properties().m_41486_().m_41487_(1).m_41503_(2000)));

    public static final RegistryObject<Item> OLD_RUSTY_SHIELD = ITEMS.register("old_rusty_shield",
            () -> new OldRustyShieldItem(new Item.Properties().m_41486_().m_41487_(1).m_41503_(200)));

    public static final RegistryObject<Item> FIGHTERS_SHIELD = ITEMS.register("fighters_shield",
            () -> new FightersShieldItem(new Item.Properties().m_41486_().m_41487_(1).m_41503_(500)));

    public static final RegistryObject<Item> HYLIAN_SHIELD_DARK = ITEMS.register("hylian_shield_dark",
            () -> new HylianShieldDarkItem(new Item.Properties().m_41486_().m_41487_(1).m_41503_(3000)));

    public static final RegistryObject<Item> MIRROR_SHIELD_OOT = ITEMS.register("mirror_shield_oot",
            () -> new MirrorShieldOOTItem(new Item.Properties().m_41486_().m_41487_(1).m_41503_(9000)));

    public static final RegistryObject<Item> MIRROR_SHIELD_ALTTP = ITEMS.register("mirror_shield_alttp",
            () -> new MirrorShieldALttPItem(new Item.Properties().m_41486_().m_41487_(1).m_41503_(700)));

    /**
     * RecordItem takes the comparator signal strength, the sound, the properties and the track
     * length in ticks. At 20 ticks per second, 4180 ticks is 209 seconds, about 3 minutes 29
     * seconds. The length should match the sound file so the jukebox treats the disc as finished
     * at the right moment. The 8 is the strength a comparator reads from a jukebox playing this
     * disc.
     */
    public static final RegistryObject<Item> TEMPLE_OF_TIME_MUSIC_DISC = ITEMS.register("temple_of_time_music_disc",
            () -> new RecordItem(8, ModSounds.TEMPLE_OF_TIME,
                    new Item.Properties().m_41486_(), 4180));


    /**
     * The full triforce and its three pieces each get their own class with identical properties,
     * so any behaviour that differs between them comes from those classes.
     */
    public static final RegistryObject<Item> TRIFORCE = ITEMS.register("triforce",
            () -> new TriforceItem(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> TRIFORCECOURAGE = ITEMS.register("triforcecourage",
            () -> new TriforceCourageItem(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> TRIFORCEWISDOM = ITEMS.register("triforcewisdom",
            () -> new TriforceWisdomItem(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> TRIFORCEPOWER = ITEMS.register("triforcepower",
            () -> new TriforcePowerItem(new Item.Properties().m_41486_()));


    /**
     * Both ocarinas add m_41487_(1) on top of m_41486_, the same pairing used for the boomerangs,
     * hookshots, blessed star and filled bottles.
     */
    public static final RegistryObject<Item> OCARINAFAIRY = ITEMS.register("ocarina_fairy",
            () -> new OcarinaFairyItem(new Item.Properties().m_41486_().m_41487_(1)));

    public static final RegistryObject<Item> OCARINAOFTIME = ITEMS.register("ocarina_of_time",
            () -> new OcarinaOfTimeItem(new Item.Properties().m_41486_().m_41487_(1)));

    /**
     * ForgeSpawnEggItem takes a supplier of the entity type, so ModEntities.HEALING_FAIRY is
     * resolved after entity registration rather than when ModItems loads. The two ints are the
     * egg's base and spot colours as 0xRRGGBB. Unlike most entries, both spawn eggs use default
     * Properties without m_41486_.
     */
    public static final RegistryObject<Item> FAIRY_SPAWN_EGG = ITEMS.register("fairy_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.HEALING_FAIRY,0xffb5c4,0xff597a,
                    new Item.Properties()));

    /**
     * Base colour 0xffffff is white and spot colour 0x000000 is black.
     */
    public static final RegistryObject<Item> LON_LON_COW_SPAWN_EGG = ITEMS.register("lon_lon_cow_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.LON_LON_COW,0xffffff,0x000000,
                    new Item.Properties()));

    public static final RegistryObject<Item> BLESSED_NETHER_STAR = ITEMS.register("blessed_nether_star",
            () -> new BlessedNetherStarItem(new Item.Properties().m_41486_().m_41487_(1)));

    public static final RegistryObject<Item> BOOMERANG = ITEMS.register("boomerang",
            () -> new BoomerangItem(new Item.Properties().m_41486_().m_41487_(1)));

    public static final RegistryObject<Item> MAGIC_BOOMERANG = ITEMS.register("magic_boomerang",
            () -> new MagicBoomerangItem(new Item.Properties().m_41486_().m_41487_(1)));

    /**
     * FIRE_ROD and ICE_ROD follow GODDESSSWORD's tier, int, float, properties order with the same
     * 1 and -2.4F, differing only in class and ModTiers constant.
     */
    public static final RegistryObject<Item> FIRE_ROD = ITEMS.register("fire_rod",
            () -> new FireRodItem(ModTiers.FIRE, 1, -2.4F,
                    new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> ICE_ROD = ITEMS.register("ice_rod",
            () -> new IceRodItem(ModTiers.ICE, 1, -2.4F,
                    new Item.Properties().m_41486_()));

    /**
     * The bow sets m_41503_(500) but no m_41487_ call, while FAIRY_ARROW and BOMBCHU below use
     * only m_41486_.
     */
    public static final RegistryObject<Item> FAIRY_BOW = ITEMS.register("fairy_bow",
            () -> new FairyBowItem(new Item.Properties().m_41486_().m_41503_(500)));

    public static final RegistryObject<Item> FAIRY_ARROW = ITEMS.register("fairy_arrow",
            () -> new FairyArrowItem(new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> BOMBCHU = ITEMS.register("bombchu",
            () -> new BombchuItem(new Item.Properties().m_41486_()));

    /**
     * Four grapple items, one class each, all with the same m_41486_ and m_41487_(1) chain; any
     * range or behaviour difference among them comes from their classes.
     */
    public static final RegistryObject<Item> HOOKSHOT = ITEMS.register("hookshot",
            () -> new HookshotItem(new Item.Properties().m_41486_().m_41487_(1)));

    public static final RegistryObject<Item> LONGSHOT = ITEMS.register("longshot",
            () -> new LongshotItem(new Item.Properties().m_41486_().m_41487_(1)));

    public static final RegistryObject<Item> HYPERSHOT = ITEMS.register("hypershot",
            () -> new HypershotItem(new Item.Properties().m_41486_().m_41487_(1)));

    public static final RegistryObject<Item> ENDERSHOT = ITEMS.register("endershot",
            () -> new EndershotItem(new Item.Properties().m_41486_().m_41487_(1)));

    /**
     * Bottle items are bound to a placed block, so each supplier calls get() on its ModBlocks
     * entry. That call works only because Forge creates blocks before items and the supplier runs
     * during item registration. Moving the get() out of the lambda into the field initializer
     * would throw, since the block does not exist yet when ModItems loads. The empty bottle omits
     * m_41487_(1), unlike every filled bottle below.
     */
    public static final RegistryObject<Item> HYLIAN_BOTTLE = ITEMS.register("hylian_bottle",
            () -> new HylianBottleEmptyItem(ModBlocks.HYLIAN_BOTTLE_EMPTY_BLOCK.get(),
                    new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_HEALING_FAIRY = ITEMS.register("hylian_bottle_healing_fairy",
            () -> new HylianBottleHealingFairyItem(ModBlocks.HYLIAN_BOTTLE_HEALING_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));

    /**
     * The named bottles from here to HYLIAN_BOTTLE_NERI each pair one item class with the
     * ModBlocks entry of matching suffix. Adding one means adding its block in ModBlocks too,
     * since the supplier looks it up there.
     */
    public static final RegistryObject<Item> HYLIAN_BOTTLE_NAVI = ITEMS.register("hylian_bottle_navi",
            () -> new HylianBottleNaviItem(ModBlocks.HYLIAN_BOTTLE_NAVI_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_TATL = ITEMS.register("hylian_bottle_tatl",
            () -> new HylianBottleTatlItem(ModBlocks.HYLIAN_BOTTLE_TATL_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_TAEL = ITEMS.register("hylian_bottle_tael",
            () -> new HylianBottleTaelItem(ModBlocks.HYLIAN_BOTTLE_TAEL_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_CIELA = ITEMS.register("hylian_bottle_ciela",
            () -> new HylianBottleCielaItem(ModBlocks.HYLIAN_BOTTLE_CIELA_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_LEAF = ITEMS.register("hylian_bottle_leaf",
            () -> new HylianBottleLeafItem(ModBlocks.HYLIAN_BOTTLE_LEAF_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_NERI = ITEMS.register("hylian_bottle_neri",
            () -> new HylianBottleNeriItem(ModBlocks.HYLIAN_BOTTLE_NERI_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));

    /**
     * The twelve coloured fairy bottles, from WHITE to DARK, follow the same block-plus-class
     * pattern with identical properties.
     */
    public static final RegistryObject<Item> HYLIAN_BOTTLE_WHITE_FAIRY = ITEMS.register("hylian_bottle_white_fairy",
            () -> new HylianBottleWhiteFairyItem(ModBlocks.HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_GRAY_FAIRY = ITEMS.register("hylian_bottle_gray_fairy",
            () -> new HylianBottleGrayFairyItem(ModBlocks.HYLIAN_BOTTLE_GRAY_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_BLACK_FAIRY = ITEMS.register("hylian_bottle_black_fairy",
            () -> new HylianBottleBlackFairyItem(ModBlocks.HYLIAN_BOTTLE_BLACK_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_ORANGE_FAIRY = ITEMS.register("hylian_bottle_orange_fairy",
            () -> new HylianBottleOrangeFairyItem(ModBlocks.HYLIAN_BOTTLE_ORANGE_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_LIME_FAIRY = ITEMS.register("hylian_bottle_lime_fairy",
            () -> new HylianBottleLimeFairyItem(ModBlocks.HYLIAN_BOTTLE_LIME_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_GREEN_FAIRY = ITEMS.register("hylian_bottle_green_fairy",
            () -> new HylianBottleGreenFairyItem(ModBlocks.HYLIAN_BOTTLE_GREEN_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_CYAN_FAIRY = ITEMS.register("hylian_bottle_cyan_fairy",
            () -> new HylianBottleCyanFairyItem(ModBlocks.HYLIAN_BOTTLE_CYAN_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_PURPLE_FAIRY = ITEMS.register("hylian_bottle_purple_fairy",
            () -> new HylianBottlePurpleFairyItem(ModBlocks.HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_MAGENTA_FAIRY = ITEMS.register("hylian_bottle_magenta_fairy",
            () -> new HylianBottleMagentaFairyItem(ModBlocks.HYLIAN_BOTTLE_MAGENTA_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_BROWN_FAIRY = ITEMS.register("hylian_bottle_brown_fairy",
            () -> new HylianBottleBrownFairyItem(ModBlocks.HYLIAN_BOTTLE_BROWN_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_GOLDEN_FAIRY = ITEMS.register("hylian_bottle_golden_fairy",
            () -> new HylianBottleGoldenFairyItem(ModBlocks.HYLIAN_BOTTLE_GOLDEN_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> HYLIAN_BOTTLE_DARK_FAIRY = ITEMS.register("hylian_bottle_dark_fairy",
            () -> new HylianBottleDarkFairyItem(ModBlocks.HYLIAN_BOTTLE_DARK_FAIRY_BLOCK.get(),
                    new Item.Properties().m_41486_().m_41487_(1)));

    /**
     * Each song sheet has its own class and only m_41486_; the ids are the field names lowercased.
     */
    public static final RegistryObject<Item> SHEET_MUSIC_ZELDAS_LULLABY = ITEMS.register("sheet_music_zeldas_lullaby" ,
            () -> new SheetMusicZeldasLullaby(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> SHEET_MUSIC_EPONAS_SONG = ITEMS.register("sheet_music_eponas_song" ,
            () -> new SheetMusicEponasSong(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> SHEET_MUSIC_SONG_OF_STORMS = ITEMS.register("sheet_music_song_of_storms" ,
            () -> new SheetMusicSongOfStorms(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> SHEET_MUSIC_SUNS_SONG = ITEMS.register("sheet_music_suns_song" ,
            () -> new SheetMusicSunsSong(new Item.Properties().m_41486_()));

    /**
     * Milk and the potion below get their own classes and only m_41486_, so whatever happens when
     * they are used comes from those classes.
     */
    public static final RegistryObject<Item> LON_LON_MILK = ITEMS.register("lon_lon_milk",
            () -> new LonLonMilkItem(new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> GREEN_POTION = ITEMS.register("green_potion",
            () -> new GreenPotionItem(new Item.Properties().m_41486_()));

    /**
     * Six rupee colours, one class each, identical properties; any difference in value or use
     * between them comes from those classes.
     */
    public static final RegistryObject<Item> GREEN_RUPEE = ITEMS.register("green_rupee",
            () -> new GreenRupeeItem(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> BLUE_RUPEE = ITEMS.register("blue_rupee",
            () -> new BlueRupeeItem(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> RED_RUPEE = ITEMS.register("red_rupee",
            () -> new RedRupeeItem(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> PURPLE_RUPEE = ITEMS.register("purple_rupee",
            () -> new PurpleRupeeItem(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> SILVER_RUPEE = ITEMS.register("silver_rupee",
            () -> new SilverRupeeItem(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> GOLD_RUPEE = ITEMS.register("gold_rupee",
            () -> new GoldRupeeItem(new Item.Properties().m_41486_()));

    /**
     * Like the spawn eggs, the magic jar uses default Properties with no m_41486_.
     */
    public static final RegistryObject<Item> MAGIC_JAR = ITEMS.register("magic_jar",
            () -> new MagicJarPickupItem(new Item.Properties()));

    /**
     * The lanterns are block-bound like the bottles and resolve their ModBlocks entry inside the
     * supplier, but set only m_41487_(1) and skip m_41486_.
     */
    public static final RegistryObject<Item> MAGIC_LANTERN = ITEMS.register("magic_lantern",
            () -> new MagicLanternItem(ModBlocks.MAGIC_LANTERN_BLOCK.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> FAIRY_LANTERN = ITEMS.register("fairy_lantern",
            () -> new FairyLanternItem(ModBlocks.FAIRY_LANTERN_BLOCK.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> OZEN_LANTERN = ITEMS.register("ozen_lantern",
            () -> new OzenLanternItem(ModBlocks.OZEN_LANTERN_BLOCK.get(), new Item.Properties().m_41487_(1)));

    /**
     * BucketItem is given the fluid value itself, fetched by get() inside the supplier so the
     * lookup happens at item registration rather than class load. m_41495_ receives the vanilla
     * Items.f_42446_ item, alongside m_41487_(1).
     */
    public static final RegistryObject<Item> FAIRY_WATER_BUCKET = ITEMS.register("fairy_water_bucket",
            () -> new BucketItem(ModFluids.SOURCE_FAIRY_WATER.get(),
                    new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));

    /**
     * Must be called once with the mod's event bus during mod construction. Until then none of the
     * suppliers above run and every field's get() fails. Calling it again on the same register
     * throws.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
};
