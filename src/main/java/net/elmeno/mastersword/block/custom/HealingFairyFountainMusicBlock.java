/*
 * A block that owns a HealingFairyFountainMusicBlockEntity and, on the server, calls its tick()
 * through the ticker it supplies. When a player breaks the block on the server, it sends a
 * stop-sound packet to each server player inside the entity's fairyFountainBoundingBox. It then
 * resets the entity's tick counter and clears its playersWhoHeardSong before the normal break
 * runs.
 */
package net.elmeno.mastersword.block.custom;

import java.util.List;

import net.elmeno.mastersword.block.entity.HealingFairyFountainMusicBlockEntity;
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

public class HealingFairyFountainMusicBlock extends Block implements EntityBlock {
	public HealingFairyFountainMusicBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
		return new HealingFairyFountainMusicBlockEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Ticks only on the server side
		return level.m_5776_() ? null : (lvl, pos, blkState, blockEntity) -> {
			// The instance check filters out any block entity of another class before tick() is
			// called.
			if (blockEntity instanceof HealingFairyFountainMusicBlockEntity entity) {
				entity.tick();
			}
		};
	}

	@Override
	public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
		// This runs before super, which removes the block, so the block entity is still there to
		// read.
		if (!level.f_46443_) {
			BlockEntity blockEntity = level.m_7702_(pos);
			if (blockEntity instanceof HealingFairyFountainMusicBlockEntity fairyEntity) {
				List<ServerPlayer> players = level.m_45976_(ServerPlayer.class, fairyEntity.fairyFountainBoundingBox);
				for (ServerPlayer serverPlayer : players) {
					// Each packet carries the receiving player's own id.
					ModMessages.sendToPlayer(new StopMusicBlockSoundS2CPacket(serverPlayer.m_19879_()), serverPlayer);
				}
				fairyEntity.fairyFountainTickCounter = 0;
				fairyEntity.playersWhoHeardSong.clear();
			}
		}

		return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
	}
}
