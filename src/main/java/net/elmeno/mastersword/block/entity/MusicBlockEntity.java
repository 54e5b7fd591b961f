package net.elmeno.mastersword.block.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Plays the temple music from this block to players who come near it.
 */
public class MusicBlockEntity extends BlockEntity {
    private final AABB boundingBox;
    /**
     * Keyed by UUID, so a player who respawns or logs back in keeps their entry.
     */
    private final Map<UUID, Boolean> isPlayingMap = new HashMap<>();
    /**
     * The song length in server ticks. At 20 ticks per second, 4220 ticks is 211 seconds.
     */
    int songDuration = 4220;
    int tickCounter = 0;

    public MusicBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.TEMPLE_MUSIC_BLOCK_ENTITY.get(), pPos, pBlockState);
        boundingBox = new AABB(m_58899_()).m_82400_(40);
    }

    public void tick() {
        if(!f_58857_.f_46443_) {
            tickCounter++;
            List<ServerPlayer> playersInRange = f_58857_.m_45976_(ServerPlayer.class, this.boundingBox);

            for (ServerPlayer player : playersInRange) {
                boolean isPlaying = this.isPlayingMap.getOrDefault(player.m_20148_(), false);
                if (!isPlaying) {
                    // Sent to this player alone, so those already listening do not hear it again.
                    player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            BuiltInRegistries.f_256894_.m_263177_(ModSounds.TEMPLE_OF_TIME.get()),
                            SoundSource.RECORDS,
                            this.m_58899_().m_123341_() + 0.5, this.m_58899_().m_123342_() + 0.5, this.m_58899_().m_123343_() + 0.5,
                            3.0F, 1.00F,
                            player.m_217043_().m_188505_()
                    ));
                    // tickCounter is shared by all players. A newcomer resets it, which also
                    // holds back the restart for everyone already listening until the newcomer's copy ends.
                    this.tickCounter = 0;
                    this.isPlayingMap.put(player.m_20148_(), true);
                }
            }

            // This runs after the start loop, so a player started this tick sees a counter of 0
            // and is not cleared. Calling put on an existing key only replaces its value, so it
            // does not break iteration over keySet.
            for (UUID playerId : this.isPlayingMap.keySet()) {
                // Once the song length has passed, every entry is cleared. Players still in range
                // restart the sound on the next tick.
                if (this.tickCounter >= this.songDuration) {
                    this.isPlayingMap.put(playerId, false);
                }
            }
        }

    }
}
