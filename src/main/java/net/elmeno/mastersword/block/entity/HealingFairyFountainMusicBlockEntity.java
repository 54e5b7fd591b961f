/*
 * Plays the healing fairy fountain sound from this block in cycles of SONG_DURATION tick() calls
 * while any ServerPlayer is inside fairyFountainBoundingBox. tick() carries isPlaying, the counter
 * and the set of UUIDs already sent the sound from one call to the next. The first call that finds
 * players starts the sound at the block and marks them, later calls in the cycle send one packet
 * to each unmarked player, and the call that reaches SONG_DURATION resets all three.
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

public class HealingFairyFountainMusicBlockEntity extends BlockEntity {
    /**
     * Counted in tick() calls; at 20 calls per second, 4180 is 209 seconds.
     */
    private static final int SONG_DURATION = 4180;
    private static final float VOLUME = 0.4f;
    private static final float PITCH = 1.0f;

    public final AABB fairyFountainBoundingBox;
    public int fairyFountainTickCounter = 0;
    public boolean isPlaying = false;
    /**
     * Cleared only when a cycle starts or ends, so a player who leaves the box and returns before
     * the end is still marked and gets no second copy.
     */
    public final Set<UUID> playersWhoHeardSong = new HashSet<>();

    public HealingFairyFountainMusicBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HEALING_FAIRY_FOUNTAIN_MUSIC_BLOCK_ENTITY.get(), pos, state);
        this.fairyFountainBoundingBox = new AABB(pos).m_82400_(40);
    }

    public void tick() {
        // The cast to ServerLevel below depends on these two returns having run first.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        if (!f_58857_.m_46805_(f_58858_)) return;

        ServerLevel serverLevel = (ServerLevel) f_58857_;
        List<ServerPlayer> playersInRange = serverLevel.m_45976_(ServerPlayer.class, fairyFountainBoundingBox);

        // Start de muziek als niet aan het spelen
        if (!isPlaying && !playersInRange.isEmpty()) {
            serverLevel.m_5594_(null, f_58858_, ModSounds.HEALING_FAIRY_FOUNTAIN.get(), SoundSource.RECORDS, VOLUME, PITCH);
            fairyFountainTickCounter = 0;
            isPlaying = true;
            playersWhoHeardSong.clear();

            for (ServerPlayer player : playersInRange) {
                playersWhoHeardSong.add(player.m_20148_());
            }
        }

        // Muziek loopt
        if (isPlaying) {
            // The start call increments too, so the counter reads 1 after it, and the 4180th call,
            // counting the start, ends the cycle instead of sending packets.
            fairyFountainTickCounter++;
            if (fairyFountainTickCounter >= SONG_DURATION) {
                isPlaying = false;
                fairyFountainTickCounter = 0;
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
                            BuiltInRegistries.f_256894_.m_263177_(ModSounds.HEALING_FAIRY_FOUNTAIN.get()),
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
