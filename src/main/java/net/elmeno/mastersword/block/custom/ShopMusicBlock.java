/*
 * A block backed by a ShopMusicBlockEntity: m_142194_ creates the entity, and m_142354_ supplies a
 * ticker that calls its tick(). When a player breaks the block, onDestroyedByPlayer sends a stop
 * packet to each player inside the entity's shopBoundingBox. It then resets the tick counter and
 * clears the heard-players set before the block is removed.
 */
package net.elmeno.mastersword.block.custom;

import java.util.List;

import net.elmeno.mastersword.block.entity.ShopMusicBlockEntity;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StopMusicBlockSoundS2CPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShopMusicBlock extends Block implements EntityBlock {

    public ShopMusicBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        return new ShopMusicBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pType) {
        // No ticker is returned where m_5776_ is true; elsewhere a tick reaches tick() only when
        // the entity is a ShopMusicBlockEntity.
        return pLevel.m_5776_() ? null : (level, pos, blockState, blockEntity) -> {
            if (blockEntity instanceof ShopMusicBlockEntity) {
                ShopMusicBlockEntity entity = (ShopMusicBlockEntity) blockEntity;
                entity.tick();
            }
        };
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Where f_46443_ is true the cleanup is skipped and only the normal break runs.
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            // Looked up before super removes the block and its entity; a missing or different
            // entity skips the stop packets and the reset.
            if (blockEntity instanceof ShopMusicBlockEntity shopEntity) {
                // Stop the music for every player inside the shop area
                List<ServerPlayer> players = level.m_45976_(ServerPlayer.class, shopEntity.shopBoundingBox);
                for (ServerPlayer serverPlayer : players) {
                    // The packet is built per player from that player's own m_19879_ value.
                    ModMessages.sendToPlayer(new StopMusicBlockSoundS2CPacket(serverPlayer.m_19879_()), serverPlayer);
                }
                shopEntity.shopTickCounter = 0;
                shopEntity.playersWhoHeardSong.clear();
            }
        }
        // The break result from super is returned as is, so the cleanup never changes whether the
        // block breaks.
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }
}
