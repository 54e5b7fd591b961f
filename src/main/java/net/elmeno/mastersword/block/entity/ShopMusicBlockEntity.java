/*
 * Sends the shop sound to every ServerPlayer in shopBoundingBox once per cycle of SONG_DURATION
 * tick() calls, each send going through playSongFor as a packet positioned at the block centre.
 * Starting a cycle sends to all players present and marks their UUIDs. Each later call sends to
 * any unmarked newcomer before testing whether the cycle has ended.
 */
package net.elmeno.mastersword.block.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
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

public class ShopMusicBlockEntity extends BlockEntity {
    /**
     * 2650 tick() calls, or 132.5 seconds at 20 calls per second.
     */
    private static final int SONG_DURATION = 2650;

    public final AABB shopBoundingBox;
    public final Set<UUID> playersWhoHeardSong = new HashSet<>();
    public int shopTickCounter = 0;
    public boolean isPlaying = false;

    public ShopMusicBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SHOP_MUSIC_BLOCK_ENTITY.get(), pos, state);
        this.shopBoundingBox = new AABB(pos).m_82400_(40);
    }

    public void tick() {
        if (f_58857_.f_46443_ || !f_58857_.m_46805_(f_58858_)) return;

        List<ServerPlayer> playersInRange = f_58857_.m_45976_(ServerPlayer.class, shopBoundingBox);

        // Players sent the sound here are marked at once, so the newcomer loop in the same call
        // skips them.
        if (!isPlaying && !playersInRange.isEmpty()) {
            shopTickCounter = 0;
            isPlaying = true;
            // Stuur het geluid NIEUW naar alle spelers in de buurt
            for (ServerPlayer player : playersInRange) {
                playSongFor(player);
                playersWhoHeardSong.add(player.m_20148_());
            }
        }

        if (isPlaying) {
            shopTickCounter++;

            // Check voor nieuwe spelers en stuur ze het lopende liedje
            for (ServerPlayer player : playersInRange) {
                if (!playersWhoHeardSong.contains(player.m_20148_())) {
                    playSongFor(player);
                    playersWhoHeardSong.add(player.m_20148_());
                }
            }

            // Tested after the newcomer loop, so a player arriving on the 2650th call is still
            // sent the sound. The clear then unmarks them, and they are sent it again when the
            // next cycle starts.
            if (shopTickCounter >= SONG_DURATION) {
                shopTickCounter = 0;
                isPlaying = false;
                playersWhoHeardSong.clear();
            }
        }
    }

    /**
     * Volume 0.4 and pitch 1.0 are fixed here; the last argument comes from the player's own
     * m_217043_().
     */
    private void playSongFor(ServerPlayer player) {
        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                BuiltInRegistries.f_256894_.m_263177_(ModSounds.SHOP.get()),
                SoundSource.RECORDS,
                f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5,
                0.4f, 1.0f, player.m_217043_().m_188505_()
        ));
    }
}
