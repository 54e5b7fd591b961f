/*
 * Tells a client to stop the ocarina songs at once. The packet carries an entity network id. On
 * the client thread, the handler checks for a world and that entity, then passes each of five song
 * events through a helper. The helper maps each event to its registry id and stops it in the
 * PLAYERS category.
 */
package net.elmeno.mastersword.network.packet;

import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StopSongSoundS2CPacket(int usingPlayer) implements CustomPacketPayload {
    public static final Type<StopSongSoundS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "stop_song_sound"));
    /**
     * The wire format is one int, the entity id, the same as in the single-sound stop packets.
     */
    public static final StreamCodec<FriendlyByteBuf, StopSongSoundS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StopSongSoundS2CPacket::usingPlayer,
            StopSongSoundS2CPacket::new
    );

    public static void handle(StopSongSoundS2CPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = Minecraft.getInstance().level;
            if (level == null) return;

            Entity entity = level.getEntity(packet.usingPlayer());
            // Like the other stop packets, the entity is only checked for presence; the songs are
            // stopped whether or not it is the one playing them.
            if (entity == null) return;

            // The manager is fetched once and shared across the five stop calls.
            SoundManager soundManager = Minecraft.getInstance().getSoundManager();

            // Each call is independent, so the order does not matter; a song that is not playing
            // matches nothing and is unaffected.
            stop(soundManager, ModSounds.SONG_OF_TIME.get());
            stop(soundManager, ModSounds.EPONAS_SONG.get());
            stop(soundManager, ModSounds.ZELDAS_LULLABY.get());
            stop(soundManager, ModSounds.SONG_OF_STORMS.get());
            stop(soundManager, ModSounds.SUNS_SONG.get());
        });
    }

    /**
     * Shared by the five calls above. It resolves a SoundEvent to its registry id and stops all
     * sounds with that id under PLAYERS, skipping events that have no registry key.
     */
    private static void stop(SoundManager soundManager, SoundEvent sound) {
        ResourceLocation id = BuiltInRegistries.SOUND_EVENT.getKey(sound);
        if (id != null) {
            soundManager.stop(id, SoundSource.PLAYERS);
        }
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
