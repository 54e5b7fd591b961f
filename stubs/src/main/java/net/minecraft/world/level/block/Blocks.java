// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Blocks: the vanilla blocks the mod names, registered as minecraft:<id>.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().noLootTable().air()));
    public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block ANDESITE = register("andesite", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F).noLootTable()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY).noLootTable()));
    public static final Block GLASS = register("glass", new Block(Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().mapColor(MapColor.COLOR_BLACK).requiresCorrectToolForDrops().strength(50.0F, 1200.0F)));
    /**
     * A plain Block here, unlike Minecraft's FireBlock, so it neither spreads, burns out nor
     * damages entities.
     */
    public static final Block FIRE = register("fire", new Block(Properties.of().mapColor(MapColor.FIRE).replaceable().noCollission().instabreak().lightLevel(s -> 15).pushReaction(PushReaction.DESTROY)));
    public static final Block SNOW = register("snow", new SnowLayerBlock(Properties.of().mapColor(MapColor.SNOW).replaceable().randomTicks().strength(0.1F).sound(SoundType.SNOW)));
    /**
     * Plain Block, unlike Minecraft's IceBlock, so it never melts; frosted ice below likewise
     * never thaws.
     */
    public static final Block ICE = register("ice", new Block(Properties.of().mapColor(MapColor.ICE).friction(0.98F).randomTicks().strength(0.5F).sound(SoundType.GLASS).noOcclusion()));
    public static final Block NETHERRACK = register("netherrack", new Block(Properties.of().mapColor(MapColor.FIRE).requiresCorrectToolForDrops().strength(0.4F)));
    public static final Block HAY_BLOCK = register("hay_block", new Block(Properties.of().mapColor(MapColor.COLOR_YELLOW).strength(0.5F).sound(SoundType.GRASS)));
    public static final Block PACKED_ICE = register("packed_ice", new Block(Properties.of().mapColor(MapColor.ICE).friction(0.98F).strength(0.5F).sound(SoundType.GLASS)));
    /**
     * Plain Block, unlike Minecraft's MagmaBlock, so stepping on it does no harm.
     */
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(Properties.of().mapColor(MapColor.FIRE).requiresCorrectToolForDrops().lightLevel(s -> 3).randomTicks().strength(0.5F)));
    public static final Block BLUE_ICE = register("blue_ice", new Block(Properties.of().mapColor(MapColor.ICE).strength(2.8F).friction(0.989F).sound(SoundType.GLASS)));
    public static final Block FROSTED_ICE = register("frosted_ice", new Block(Properties.of().mapColor(MapColor.ICE).friction(0.98F).randomTicks().strength(0.5F).sound(SoundType.GLASS).noOcclusion()));
    public static final Block JUKEBOX = register("jukebox", new JukeboxBlock(Properties.of().mapColor(MapColor.DIRT).strength(2.0F, 6.0F)));
    /**
     * Bell and lantern are plain Blocks here, without Minecraft's attachment, hanging or
     * waterlogged state properties.
     */
    public static final Block BELL = register("bell", new Block(Properties.of().mapColor(MapColor.GOLD).requiresCorrectToolForDrops().strength(5.0F).sound(SoundType.METAL).pushReaction(PushReaction.DESTROY)));
    public static final Block LANTERN = register("lantern", new Block(Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(3.5F).sound(SoundType.LANTERN).lightLevel(s -> 15).noOcclusion().pushReaction(PushReaction.DESTROY)));
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(true, 1, Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD).lightLevel(s -> s.getValue(CampfireBlock.LIT) ? 15 : 0).noOcclusion()));
    public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of().mapColor(MapColor.DEEPSLATE).requiresCorrectToolForDrops().strength(3.0F, 6.0F)));

    public static final Block f_50016_ = AIR;
    public static final Block f_50069_ = STONE;
    public static final Block f_50334_ = ANDESITE;
    public static final Block f_50493_ = DIRT;
    public static final Block f_50652_ = COBBLESTONE;
    public static final Block f_50752_ = BEDROCK;
    public static final Block f_49990_ = WATER;
    public static final Block f_50058_ = GLASS;
    public static final Block f_50080_ = OBSIDIAN;
    public static final Block f_50134_ = NETHERRACK;
    public static final Block f_50335_ = HAY_BLOCK;
    public static final Block f_50680_ = BELL;
    public static final Block f_50681_ = LANTERN;
    public static final Block f_50683_ = CAMPFIRE;
    public static final Block f_152550_ = DEEPSLATE;

    private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, "minecraft:" + id, block); }
}
