package net.elmeno.mastersword.block.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Starts a song when a player comes near and sends late arrivals their own copy, so each player
 * hears it once per play.
 */
public class TempleMusicBlockEntity extends BlockEntity {
    /**
     * Length in ticks: 4220 ticks is 211 seconds at 20 ticks per second.
     */
    private static final int SONG_DURATION = 4220;
    private static final float VOLUME = 3.0F; // Adjust as needed
    private static final float PITCH = 1.0F; // Adjust as needed

    public final AABB templeBoundingBox;
    public int templeTickCounter = 0;
    public boolean isPlaying = false;
    public final Set<UUID> playersWhoHeardSong = new HashSet<>();

    public TempleMusicBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.TEMPLE_MUSIC_BLOCK_ENTITY.get(), pos, blockState);
        // The box is fixed at construction from the block position and does not change afterwards.
        this.templeBoundingBox = new AABB(pos).m_82400_(40);
    }

    public void tick() {

        if (f_58857_ == null) return;

        if (!f_58857_.f_46443_) {
            // Ticks where m_46805_ is false for the block are skipped entirely, so the song
            // counter does not advance during them.
            if (!this.f_58857_.m_46805_(this.f_58858_)) {
                return;
            }
            ServerLevel serverLevel = (ServerLevel) this.f_58857_;

            List<ServerPlayer> playersInRange = serverLevel.m_45976_(ServerPlayer.class, this.templeBoundingBox);

            // Everyone in range at the start hears the world sound. They are recorded up front so
            // they are not also sent the late-arrival packet.
            if (!isPlaying && !playersInRange.isEmpty()) {
                // Start the song
                serverLevel.m_5594_(null, this.f_58858_, ModSounds.TEMPLE_OF_TIME.get(), SoundSource.RECORDS, VOLUME, PITCH);
                templeTickCounter = 0; // Reset the counter when starting the song
                isPlaying = true;
                playersWhoHeardSong.clear(); // Clear the players who heard the song at the start
                for (ServerPlayer player : playersInRange) {
                    playersWhoHeardSong.add(player.m_20148_());
                }
            }

            if (isPlaying) {
                templeTickCounter++;

                // Check if the song has finished
                if (templeTickCounter >= SONG_DURATION) {
                    isPlaying = false;
                    templeTickCounter = 0; // Reset timer
                    playersWhoHeardSong.clear(); // Clear the players who heard the song

                } else {
                    double x = f_58858_.m_123341_() + 0.5;
                    double y = f_58858_.m_123342_() + 0.5;
                    double z = f_58858_.m_123343_() + 0.5;

                    // Identify players who have entered the range while the song is playing
                    List<ServerPlayer> newPlayers = new ArrayList<>();
                    for (ServerPlayer player : playersInRange) {
                        // A player who leaves and returns during the same play keeps their UUID in
                        // the set and is not sent the song again.
                        if (!playersWhoHeardSong.contains(player.m_20148_())) {
                            newPlayers.add(player);
                        }
                    }

                    // Send the packet only to the new players
                    for (ServerPlayer player : newPlayers) {
                        // Late arrivals hear the song from its start, so their copy runs past the
                        // point where the server counter ends.
                        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                                BuiltInRegistries.f_256894_.m_263177_(ModSounds.TEMPLE_OF_TIME.get()),
                                SoundSource.RECORDS,
                                x, y, z,
                                VOLUME, PITCH,
                                player.m_217043_().m_188505_()
                        ));

                        // Add the player to the list of players who have heard the song
                        playersWhoHeardSong.add(player.m_20148_());
                    }
                }
            }
        }
    }
}
