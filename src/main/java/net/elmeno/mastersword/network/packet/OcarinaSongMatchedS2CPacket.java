/*
 * Carries one int, the matched song id, from server to client, and on arrival passes it to
 * OcarinaInputHandler.onSongMatched.
 */
package net.elmeno.mastersword.network.packet;

import io.netty.buffer.ByteBuf;

import net.elmeno.mastersword.ocarina.OcarinaInputHandler;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the client that the notes it played were recognised as the song with this id.
 */
public record OcarinaSongMatchedS2CPacket(int songId) implements CustomPacketPayload {

    /**
     * Registered under the id mastersword:ocarina_song_matched; type() returns this same object.
     */
    public static final CustomPacketPayload.Type<OcarinaSongMatchedS2CPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "ocarina_song_matched"));

    /**
     * Encodes the id as a VarInt, so ids from 0 to 127 take one byte.
     */
    public static final StreamCodec<ByteBuf, OcarinaSongMatchedS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, OcarinaSongMatchedS2CPacket::songId,
            OcarinaSongMatchedS2CPacket::new
    );

    public static void handle(OcarinaSongMatchedS2CPacket packet, IPayloadContext context) {
        // Deferred to the client's main thread instead of running on the network thread that
        // decoded the packet.
        context.enqueueWork(() -> OcarinaInputHandler.onSongMatched(packet.songId()));
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
