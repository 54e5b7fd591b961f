/*
 * Declares the block entity types of the mastersword namespace in one Forge DeferredRegister and
 * exposes each one as a RegistryObject that other code reads with get(). Each entry pairs a block
 * entity constructor with exactly one block from ModBlocks inside a supplier, so neither the type
 * nor the block is looked up until the register fires. register(IEventBus) must be called for any
 * of these entries to exist. The music entities' constructors read their own type from here, so
 * those entities can only be built after that.
 */
package net.elmeno.mastersword.block.entity;

import net.elmeno.mastersword.block.ModBlocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Must stay above every RegistryObject field: Java runs static initializers in textual order,
     * and the fields below call BLOCK_ENTITIES.register while the class initializes, so with this
     * line moved below them it would still be null and throw.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mastersword");

    /**
     * Calling this method initializes the class if nothing has yet, running every static field
     * initializer below, so all entries are already queued in BLOCK_ENTITIES before it is attached
     * to the bus.
     */
    public static void register(IEventBus eventBus) {
        // Until this runs, the RegistryObject fields have no type behind them for get() to return.
        BLOCK_ENTITIES.register(eventBus);
    }

    /**
     * The id is "music_block" while the field and entity carry the temple name. Saved block entity
     * data refers to the id, so renaming this string rather than the field would leave existing
     * saved temple entities pointing at an id that no longer exists.
     */
    public static final RegistryObject<BlockEntityType<TempleMusicBlockEntity>> TEMPLE_MUSIC_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "music_block",
            () -> BlockEntityType.Builder.m_155273_(TempleMusicBlockEntity::new, ModBlocks.TEMPLE_MUSIC_BLOCK.get()).m_58966_(null));

    /**
     * LinkHouseMusicBlockEntity's constructor reads this field with get(), so this entry and that
     * constructor refer to each other. That only works because the constructor is never run before
     * the registry has created the type.
     */
    public static final RegistryObject<BlockEntityType<LinkHouseMusicBlockEntity>> LINK_HOUSE_MUSIC_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "link_house_music_block",
            () -> BlockEntityType.Builder.m_155273_(LinkHouseMusicBlockEntity::new, ModBlocks.LINK_HOUSE_MUSIC_BLOCK.get()).m_58966_(null));

    /**
     * Same two-way link as above: ShopMusicBlockEntity's constructor passes this type to its super
     * call.
     */
    public static final RegistryObject<BlockEntityType<ShopMusicBlockEntity>> SHOP_MUSIC_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "shop_music_block",
            () -> BlockEntityType.Builder.m_155273_(ShopMusicBlockEntity::new, ModBlocks.SHOP_MUSIC_BLOCK.get()).m_58966_(null));

    /**
     * The lambda runs only when the register fires, so
     * ModBlocks.HEALING_FAIRY_FOUNTAIN_MUSIC_BLOCK.get() is resolved then and not when this class
     * loads; that block must already be registered by that point.
     */
    public static final RegistryObject<BlockEntityType<HealingFairyFountainMusicBlockEntity>> HEALING_FAIRY_FOUNTAIN_MUSIC_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "healing_fairy_fountain_music_block",
            () -> BlockEntityType.Builder.m_155273_(HealingFairyFountainMusicBlockEntity::new, ModBlocks.HEALING_FAIRY_FOUNTAIN_MUSIC_BLOCK.get()).m_58966_(null));

    /**
     * As in every entry here, the builder call receives a single block,
     * ModBlocks.SWORD_SHRINE.get(), next to the constructor reference.
     */
    public static final RegistryObject<BlockEntityType<SwordShrineBlockEntity>> SWORD_SHRINE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "sword_shrine",
            () -> BlockEntityType.Builder.m_155273_(SwordShrineBlockEntity::new, ModBlocks.SWORD_SHRINE.get())
                    .m_58966_(null));

    /**
     * The empty bottle's id is "hylian_bottle_block_entity", without the "empty" in its field
     * name. Every other bottle id follows the form hylian_bottle_<name>_block_entity.
     */
    public static final RegistryObject<BlockEntityType<HylianBottleEmptyBlockEntity>> HYLIAN_BOTTLE_EMPTY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleEmptyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_EMPTY_BLOCK.get())
                    .m_58966_(null));

    /**
     * From this entry through HYLIAN_BOTTLE_DARK_FAIRY_BLOCK_ENTITY, each id is exactly its field
     * name in lower case. For example, HYLIAN_BOTTLE_NAVI_BLOCK_ENTITY becomes
     * "hylian_bottle_navi_block_entity".
     */
    public static final RegistryObject<BlockEntityType<HylianBottleNaviBlockEntity>> HYLIAN_BOTTLE_NAVI_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_navi_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleNaviBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_NAVI_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleHealingFairyBlockEntity>> HYLIAN_BOTTLE_HEALING_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_healing_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleHealingFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_HEALING_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleTatlBlockEntity>> HYLIAN_BOTTLE_TATL_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_tatl_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleTatlBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_TATL_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleTaelBlockEntity>> HYLIAN_BOTTLE_TAEL_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_tael_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleTaelBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_TAEL_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleCielaBlockEntity>> HYLIAN_BOTTLE_CIELA_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_ciela_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleCielaBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_CIELA_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleLeafBlockEntity>> HYLIAN_BOTTLE_LEAF_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_leaf_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleLeafBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_LEAF_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleNeriBlockEntity>> HYLIAN_BOTTLE_NERI_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_neri_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleNeriBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_NERI_BLOCK.get())
                    .m_58966_(null));

    /**
     * The colour entries from here to DARK_FAIRY each pair a HylianBottle<Colour>FairyBlockEntity
     * constructor with the matching HYLIAN_BOTTLE_<COLOUR>_FAIRY_BLOCK. A new colour needs its own
     * entity class, its own block in ModBlocks and an entry of this shape.
     */
    public static final RegistryObject<BlockEntityType<HylianBottleWhiteFairyBlockEntity>> HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_white_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleWhiteFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleGrayFairyBlockEntity>> HYLIAN_BOTTLE_GRAY_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_gray_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleGrayFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_GRAY_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleBlackFairyBlockEntity>> HYLIAN_BOTTLE_BLACK_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_black_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleBlackFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_BLACK_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleOrangeFairyBlockEntity>> HYLIAN_BOTTLE_ORANGE_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_orange_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleOrangeFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_ORANGE_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleLimeFairyBlockEntity>> HYLIAN_BOTTLE_LIME_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_lime_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleLimeFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_LIME_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleGreenFairyBlockEntity>> HYLIAN_BOTTLE_GREEN_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_green_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleGreenFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_GREEN_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleCyanFairyBlockEntity>> HYLIAN_BOTTLE_CYAN_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_cyan_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleCyanFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_CYAN_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottlePurpleFairyBlockEntity>> HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_purple_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottlePurpleFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleMagentaFairyBlockEntity>> HYLIAN_BOTTLE_MAGENTA_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_magenta_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleMagentaFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_MAGENTA_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleBrownFairyBlockEntity>> HYLIAN_BOTTLE_BROWN_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_brown_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleBrownFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_BROWN_FAIRY_BLOCK.get())
                    .m_58966_(null));

    public static final RegistryObject<BlockEntityType<HylianBottleGoldenFairyBlockEntity>> HYLIAN_BOTTLE_GOLDEN_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_golden_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleGoldenFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_GOLDEN_FAIRY_BLOCK.get())
                    .m_58966_(null));

    /**
     * Last bottle entry; a new field placed after it is still queued with the rest, since all
     * field initializers here run in declaration order when the class first initializes.
     */
    public static final RegistryObject<BlockEntityType<HylianBottleDarkFairyBlockEntity>> HYLIAN_BOTTLE_DARK_FAIRY_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "hylian_bottle_dark_fairy_block_entity",
            () -> BlockEntityType.Builder.m_155273_(HylianBottleDarkFairyBlockEntity::new, ModBlocks.HYLIAN_BOTTLE_DARK_FAIRY_BLOCK.get())
                    .m_58966_(null));

    /**
     * The campfire entities keep the Farore, Nayru and Din campfires' state. The campfire blocks
     * create none of them yet.
     */
    public static final RegistryObject<BlockEntityType<FaroreCampfireBlockEntity>> FARORE_CAMPFIRE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "farore_campfire",
            () -> BlockEntityType.Builder.m_155273_(FaroreCampfireBlockEntity::new, ModBlocks.FARORE_CAMPFIRE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<NayruCampfireBlockEntity>> NAYRU_CAMPFIRE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "nayru_campfire",
            () -> BlockEntityType.Builder.m_155273_(NayruCampfireBlockEntity::new, ModBlocks.NAYRU_CAMPFIRE.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<DinCampfireBlockEntity>> DIN_CAMPFIRE_BLOCK_ENTITY = BLOCK_ENTITIES.register(
            "din_campfire",
            () -> BlockEntityType.Builder.m_155273_(DinCampfireBlockEntity::new, ModBlocks.DIN_CAMPFIRE.get()).m_58966_(null));
}
