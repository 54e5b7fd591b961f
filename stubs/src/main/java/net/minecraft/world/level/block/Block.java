// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.Block: a block type with its state definition and default state.
package net.minecraft.world.level.block;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_INVISIBLE = 4;
    public static final int UPDATE_IMMEDIATE = 8;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_SUPPRESS_DROPS = 32;
    public static final int UPDATE_MOVE_BY_PISTON = 64;
    public static final int UPDATE_NONE = 4;
    public static final int UPDATE_ALL = 3;
    public static final int UPDATE_ALL_IMMEDIATE = 11;

    protected final StateDefinition<Block, BlockState> f_49792_;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.m_7926_(builder);
        this.f_49792_ = builder.create(Block::defaultBlockState, BlockState::new);
        this.stateDefinition = this.f_49792_;
        this.registerDefaultState(this.f_49792_.any());
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return box(x1, y1, z1, x2, y2, z2); }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide() || stack.isEmpty()) return;
        // Spawns the stack at the block's exact centre and ignores the block-drops game rule,
        // unlike Minecraft, which offsets it randomly inside the block, sets a pickup delay and
        // drops nothing when that rule is off.
        ItemEntity e = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
        level.addFreshEntity(e);
    }
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { popResource(level, pos, stack); }

    public static Block byItem(Item item) { return item instanceof net.minecraft.world.item.BlockItem b ? b.getBlock() : Blocks.AIR; }
    public static Block m_49814_(Item item) { return byItem(item); }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { createBlockStateDefinition(builder); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    public StateDefinition<Block, BlockState> getStateDefinition() { return f_49792_; }
    public StateDefinition<Block, BlockState> m_49965_() { return getStateDefinition(); }
    protected final void registerDefaultState(BlockState state) { this.defaultBlockState = state; }
    protected final void m_49959_(BlockState state) { registerDefaultState(state); }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public final BlockState m_49966_() { return defaultBlockState(); }

    public BlockState m_5573_(BlockPlaceContext ctx) { return getStateForPlacement(ctx); }
    public BlockState getStateForPlacement(BlockPlaceContext ctx) { return defaultBlockState(); }
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) { setPlacedBy(level, pos, state, placer, stack); }
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) { playerWillDestroy(level, pos, state, player); }
    public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {}
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) { stepOn(level, pos, state, entity); }
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {}
    public void m_5871_(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) { appendHoverText(stack, level, tooltip, flag); }
    public void appendHoverText(ItemStack stack, BlockGetter level, List<Component> tooltip, TooltipFlag flag) {}

    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        m_5707_(level, pos, state, player);
        return level.setBlock(pos, fluid.createLegacyBlock(), level.isClientSide() ? 11 : 3);
    }
    public void onNeighborChange(BlockState state, LevelReader level, BlockPos pos, BlockPos neighbor) {}
    /** Forge: the experience this block drops when a player breaks it (none by default). */
    public int getExpDrop(BlockState state, LevelReader level, net.minecraft.util.RandomSource random, BlockPos pos, int fortuneLevel, int silkTouchLevel) { return 0; }
    /** Survival break by a player with the tool that harvests the block: drops its loot as Level.destroyBlock does. */
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, net.minecraft.world.level.block.entity.BlockEntity blockEntity, ItemStack tool) {
        // Only drops loot, unlike Minecraft, which also awards the mined-block stat, adds food
        // exhaustion and passes the tool and block entity into the loot roll.
        dropResources(state, level, pos);
    }

    /**
     * Drops the block's loot: a mod block's shipped table (data/<namespace>/loot_tables/blocks/<path>.json on the classpath; each
     * pool's rolls pick among its entries by weight, a minecraft:item entry drops its item; conditions and functions are not
     * read), nothing for a block without one; vanilla blocks, whose tables are not here, drop their own item.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        if (level.isClientSide()) return;
        Block block = state.getBlock();
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        if (block.properties.hasNoLootTable() || id == null) return;
        if (id.getNamespace().equals("minecraft")) {
            // So stone drops stone here, while Minecraft's own table gives cobblestone.
            if (block.asItem() != null && block.asItem() != Items.AIR) popResource(level, pos, new ItemStack(block.asItem()));
            return;
        }
        try (InputStream in = Block.class.getClassLoader().getResourceAsStream("data/" + id.getNamespace() + "/loot_tables/blocks/" + id.getPath() + ".json")) {
            if (in == null) return;
            JsonObject table = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement pool : table.has("pools") ? table.getAsJsonArray("pools") : new JsonArray()) {
                JsonArray entries = pool.getAsJsonObject().getAsJsonArray("entries");
                int total = 0;
                for (JsonElement entry : entries) total += weight(entry);
                // Only a plain integer works for rolls; Minecraft also accepts a number-provider
                // object such as a uniform range, which getAsInt rejects with an exception here.
                // bonus_rolls is not read.
                for (int roll = pool.getAsJsonObject().get("rolls").getAsInt(); roll > 0 && total > 0; roll--) {
                    int pick = level.random.nextInt(total);
                    for (JsonElement entry : entries) {
                        // With weights 3 and 1 (total 4), picks 0 to 2 go negative on the first
                        // entry, and pick 3 reaches -1 on the second. A non-item entry still takes
                        // its share of the draw but drops nothing, where Minecraft would expand
                        // tag or nested entries.
                        if ((pick -= weight(entry)) >= 0) continue;
                        JsonObject e = entry.getAsJsonObject();
                        if (e.get("type").getAsString().equals("minecraft:item")) popResource(level, pos, new ItemStack(BuiltInRegistries.ITEM.get(new ResourceLocation(e.get("name").getAsString()))));
                        break;
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int weight(JsonElement entry) {
        return entry.getAsJsonObject().has("weight") ? entry.getAsJsonObject().get("weight").getAsInt() : 1;
    }
    public void popExperience(net.minecraft.server.level.ServerLevel level, BlockPos pos, int amount) {
        // Spawns a single orb holding the whole amount with no game-rule check, unlike Minecraft,
        // which skips it when block drops are off and splits the amount into orbs of standard
        // sizes.
        level.addFreshEntity(new net.minecraft.world.entity.ExperienceOrb(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, amount));
    }
    /**
     * Always false, unlike Forge, where the fire block's burn odds make blocks such as planks or
     * wool flammable.
     */
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return false; }
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) { return state.getLightEmission(); }

    public float getExplosionResistance() { return explosionResistance; }
    public float m_7325_() { return getExplosionResistance(); }
    public float getFriction() { return friction; }
    public float m_49958_() { return getFriction(); }
    public String getDescriptionId() {
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(this);
        return id == null ? "block.unregistered" : "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
    public String m_7705_() { return getDescriptionId(); }
    public MutableComponent getName() { return Component.translatable(getDescriptionId()); }
    public MutableComponent m_49954_() { return getName(); }

    @Override public Item asItem() { return Item.byBlock(this); }
    @Override protected Block asBlock() { return this; }

    @Override public String toString() {
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
