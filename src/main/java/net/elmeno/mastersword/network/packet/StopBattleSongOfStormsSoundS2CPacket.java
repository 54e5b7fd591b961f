/*
 * Tells a client to stop the Battle Song of Storms sound. The packet carries only an entity
 * network id. On the client thread, the handler checks that a world is loaded and that the entity
 * exists, then stops the sound by its registry id in the RECORDS category.
 */
package net.elmeno.mastersword.network.packet;

import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StopBattleSongOfStormsSoundS2CPacket(int usingPlayer) implements CustomPacketPayload {
    public static final Type<StopBattleSongOfStormsSoundS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "stop_battle_song_of_storms"));
    public static final StreamCodec<FriendlyByteBuf, StopBattleSongOfStormsSoundS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StopBattleSongOfStormsSoundS2CPacket::usingPlayer,
            StopBattleSongOfStormsSoundS2CPacket::new
    );

    public static void handle(StopBattleSongOfStormsSoundS2CPacket packet, IPayloadContext ctx) {
        // enqueueWork runs the body on the client's main thread rather than the network thread, so
        // the world and sound manager can be touched safely.
        ctx.enqueueWork(() -> {
            var level = Minecraft.getInstance().level;
            if (level == null) return;

            Entity entity = level.getEntity(packet.usingPlayer());
            // The entity serves only as a check: the stop below is not tied to it, so every
            // instance of this sound playing under RECORDS on this client ends.
            if (entity == null) return;

            // The sound manager stops sounds by registry id and category, so the SoundEvent is
            // turned back into its id first.
            ResourceLocation id = BuiltInRegistries.SOUND_EVENT.getKey(ModSounds.BATTLE_SONG_OF_STORMS.get());
            Minecraft.getInstance().getSoundManager().stop(id, SoundSource.RECORDS);
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
