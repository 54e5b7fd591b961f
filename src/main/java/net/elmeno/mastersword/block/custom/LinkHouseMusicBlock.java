/*
 * A block backed by a LinkHouseMusicBlockEntity: m_142194_ creates the entity, and m_142354_
 * supplies a ticker that calls its tick(). When a player breaks the block, onDestroyedByPlayer
 * tells the players in the entity's linkHouseBoundingBox to stop the music. It then resets the
 * entity's counter, playing flag and heard-players set before the block is removed.
 */
package net.elmeno.mastersword.block.custom;

import java.util.List;

import net.elmeno.mastersword.block.entity.LinkHouseMusicBlockEntity;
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

public class LinkHouseMusicBlock extends Block implements EntityBlock {

    public LinkHouseMusicBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pPos, @NotNull BlockState pState) {
        return new LinkHouseMusicBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Where m_5776_ is true no ticker is returned, so nothing ticks there; the instanceof
        // check makes the lambda do nothing if it receives another entity type.
        return pLevel.m_5776_() ? null : (level, pos, blockState, blockEntity) -> {
            if (blockEntity instanceof LinkHouseMusicBlockEntity) {
                LinkHouseMusicBlockEntity entity = (LinkHouseMusicBlockEntity) blockEntity;
                entity.tick();
            }
        };
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            // The entity is fetched before super runs, because the break removes it from this
            // position; with no matching entity the stop packets and reset are skipped.
            if (blockEntity instanceof LinkHouseMusicBlockEntity linkHouseEntity) {
                // Para todos os jogadores na área, envie o pacote de parada de som
                List<ServerPlayer> players = level.m_45976_(ServerPlayer.class, linkHouseEntity.linkHouseBoundingBox);
                for (ServerPlayer serverPlayer : players) {
                    // Each packet carries the receiving player's own m_19879_ value.
                    ModMessages.sendToPlayer(new StopMusicBlockSoundS2CPacket(serverPlayer.m_19879_()), serverPlayer);
                }
                linkHouseEntity.linkHouseTickCounter = 0; // Resetar o contador
                linkHouseEntity.isPlaying = false;
                linkHouseEntity.playersWhoHeardSong.clear();
            }
        }
        // Called on both sides with its result returned unchanged, so the cleanup never stops the
        // block from breaking.
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }
}
