/*
 * tick() carries isPlaying, linkHouseTickCounter and playersWhoHeardSong from one call to the
 * next. The first call that finds a player within hearing starts the sound at the block and marks
 * every such player. Each later call in the cycle sends one sound packet to any in-range player
 * not yet marked, and the call that brings the counter to SONG_DURATION clears all three, so the
 * next call with a listener restarts it.
 */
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
 * Plays one sound to players in hearing range inside the box around this block, in cycles of SONG_DURATION tick()
 * calls. At 20 calls per second, 15800 is 790 seconds.
 */
public class LinkHouseMusicBlockEntity extends BlockEntity {
    private static final int SONG_DURATION = 15800;
    private static final float VOLUME = 0.5f;
    private static final float PITCH = 1.0f;

    public final AABB linkHouseBoundingBox;
    public int linkHouseTickCounter = 0;
    public boolean isPlaying = false;
    /**
     * A UUID stays here for the rest of the cycle even after its player walks away, which keeps
     * each player to one copy per cycle.
     */
    public final Set<UUID> playersWhoHeardSong = new HashSet<>();

    public LinkHouseMusicBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.LINK_HOUSE_MUSIC_BLOCK_ENTITY.get(), pos, state);
        this.linkHouseBoundingBox = new AABB(pos).m_82400_(40);
    }

    public void tick() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        if (!f_58857_.m_46805_(f_58858_)) return;

        // Reached only on the server side with a level present, which the cast relies on.
        ServerLevel serverLevel = (ServerLevel) f_58857_;
        List<ServerPlayer> playersInRange = serverLevel.m_45976_(ServerPlayer.class, linkHouseBoundingBox);
        // A positional sound at a volume of 1 or less carries 16 blocks; farther players would hear nothing.
        playersInRange.removeIf(player -> player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) > 16.0 * 16.0);

        // Start de muziek als niet aan het spelen
        if (!isPlaying && !playersInRange.isEmpty()) {
            // Players dropped by the 16 * 16 bound neither start the cycle nor get marked, so one
            // standing in the box but out of hearing is reached by the packet loop below once they
            // come within range.
            serverLevel.m_5594_(null, f_58858_, ModSounds.LINK_HOUSE.get(), SoundSource.RECORDS, VOLUME, PITCH);
            linkHouseTickCounter = 0;
            isPlaying = true;
            playersWhoHeardSong.clear();

            for (ServerPlayer player : playersInRange) {
                playersWhoHeardSong.add(player.m_20148_());
            }
        }

        // Muziek loopt
        if (isPlaying) {
            linkHouseTickCounter++;
            // With the start call counted, the counter equals 15800 on the 15800th call, which
            // ends the cycle instead of sending packets.
            if (linkHouseTickCounter >= SONG_DURATION) {
                isPlaying = false;
                linkHouseTickCounter = 0;
                playersWhoHeardSong.clear();
            } else {
                double x = f_58858_.m_123341_() + 0.5;
                double y = f_58858_.m_123342_() + 0.5;
                double z = f_58858_.m_123343_() + 0.5;

                List<ServerPlayer> newPlayers = new ArrayList<>();
                for (ServerPlayer player : playersInRange) {
                    if (!playersWhoHeardSong.contains(player.m_20148_())) {
                        newPlayers.add(player);
                    }
                }

                for (ServerPlayer player : newPlayers) {
                    player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            BuiltInRegistries.f_256894_.m_263177_(ModSounds.LINK_HOUSE.get()),
                            SoundSource.RECORDS,
                            x, y, z,
                            VOLUME,
                            PITCH,
                            player.m_217043_().m_188505_()
                    ));
                    playersWhoHeardSong.add(player.m_20148_());
                }
            }
        }
    }
}
