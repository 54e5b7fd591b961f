// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerPlayerGameMode (with Forge's patches): a player breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Posts BreakEvent (its experience from the block), removes the block and, in survival, drops its loot and pops the
     * experience; a block that requires the correct tool gives neither unless the held item is that tool.
     */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        ItemStack held = player.getMainHandItem();
        boolean canHarvest = !state.requiresCorrectToolForDrops() || held.getItem().isCorrectToolForDrops(state);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
        if (canHarvest) event.setExpToDrop(state.getBlock().getExpDrop(state, level, level.random, pos, 0, 0));
        // Forge posts the break already cancelled when the held item refuses to attack the block.
        if (!held.isEmpty() && !held.getItem().m_6777_(state, level, pos, player)) event.setCanceled(true);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        Block block = state.getBlock();
        if (player.isCreative()) return block.onDestroyedByPlayer(state, level, pos, player, false, level.getFluidState(pos));
        ItemStack tool = player.getMainHandItem().copy();
        player.getMainHandItem().mineBlock(level, state, pos, player);
        boolean removed = block.onDestroyedByPlayer(state, level, pos, player, canHarvest, level.getFluidState(pos));
        if (removed && canHarvest) block.playerDestroy(level, player, pos, state, blockEntity, tool);
        if (removed && event.getExpToDrop() > 0) block.popExperience(level, pos, event.getExpToDrop());
        return true;
    }
}
