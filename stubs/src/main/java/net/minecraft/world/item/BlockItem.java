// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.BlockItem: places its block through a BlockPlaceContext.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class BlockItem extends Item {
    public static final String BLOCK_ENTITY_TAG = "BlockEntityTag";
    public static final String BLOCK_STATE_TAG = "BlockStateTag";

    @Deprecated
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        if (block != null) BY_BLOCK.put(block, this);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        InteractionResult placed = place(new BlockPlaceContext(context));
        if (!placed.consumesAction() && isEdible()) {
            // The game turns a CONSUME result from use into CONSUME_PARTIAL; here it passes
            // through unchanged.
            return m_7203_(context.getLevel(), context.getPlayer(), context.getHand()).getResult();
        }
        return placed;
    }

    public InteractionResult m_40576_(BlockPlaceContext context) { return place(context); }

    public InteractionResult place(BlockPlaceContext context) {
        if (!context.canPlace()) return InteractionResult.FAIL;
        BlockPlaceContext ctx = updatePlacementContext(context);
        if (ctx == null) return InteractionResult.FAIL;
        BlockState state = getPlacementState(ctx);
        if (state == null) return InteractionResult.FAIL;
        if (!placeBlock(ctx, state)) return InteractionResult.FAIL;
        BlockPos pos = ctx.getClickedPos();
        Level level = ctx.getLevel();
        Player player = ctx.getPlayer();
        ItemStack stack = ctx.getItemInHand();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(state.m_60734_())) {
            // The game also applies the stack's BlockStateTag here and triggers the placed-block
            // advancement; this stub does neither.
            updateCustomBlockEntityTag(pos, level, player, stack, placed);
            placed.m_60734_().m_6402_(level, pos, placed, player, stack);
        }
        SoundEvent sound = getPlaceSound(placed);
        // Volume and pitch are fixed at 1.0 and 0.8, where the game derives them from the sound
        // type; the game also emits a BLOCK_PLACE game event, which this stub does not.
        if (sound != null) level.m_5594_(player, pos, sound, SoundSource.BLOCKS, 1.0F, 0.8F);
        if (player == null || !player.m_150110_().f_35937_) stack.shrink(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    protected SoundEvent getPlaceSound(BlockState state) {
        return state.m_60827_() == null ? null : state.m_60827_().m_56777_();
    }

    @Nullable
    public BlockPlaceContext m_7732_(BlockPlaceContext context) { return updatePlacementContext(context); }

    @Nullable
    public BlockPlaceContext updatePlacementContext(BlockPlaceContext context) { return context; }

    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) { return getPlacementState(context); }

    @Nullable
    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = getBlock().m_5573_(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    protected boolean m_40610_(BlockPlaceContext context, BlockState state) { return canPlace(context, state); }

    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        return state.m_60710_(context.getLevel(), context.getClickedPos());
    }

    protected boolean m_7429_(BlockPlaceContext context, BlockState state) { return placeBlock(context, state); }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        return context.getLevel().m_7731_(context.getClickedPos(), state, 11);
    }

    protected boolean m_7274_(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        return updateCustomBlockEntityTag(pos, level, player, stack, state);
    }

    protected boolean updateCustomBlockEntityTag(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        return updateCustomBlockEntityTag(level, player, pos, stack);
    }

    public static boolean m_40582_(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        return updateCustomBlockEntityTag(level, player, pos, stack);
    }

    public static boolean updateCustomBlockEntityTag(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        CompoundTag tag = stack.getTagElement(BLOCK_ENTITY_TAG);
        if (tag == null) return false;
        BlockEntity be = level.m_7702_(pos);
        if (be == null) return false;
        // The game merges the tag into the block entity's saved data, only on the server and
        // respecting op-only entities; this stub loads a copy of the tag as is.
        be.m_142466_(tag.m_6426_());
        be.m_6596_();
        return true;
    }

    public Block m_40614_() { return getBlock(); }

    public Block getBlock() { return block; }

    @Override
    public String getDescriptionId() { return getBlock().m_7705_(); }

    public void registerBlocks(java.util.Map<Block, Item> map, Item item) { map.put(getBlock(), item); }
}
