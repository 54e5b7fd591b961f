/*
 * Server-to-client reply carrying the mask of available ocarina songs and the selected song id,
 * which the client needs to open its song menu. handle passes both values to
 * OcarinaSongClientState.
 */
package net.elmeno.mastersword.network.packet;

import io.netty.buffer.ByteBuf;

import net.elmeno.mastersword.client.OcarinaSongClientState;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenOcarinaSongMenuS2CPacket(int availableSongMask, int selectedSongId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<OpenOcarinaSongMenuS2CPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "open_ocarina_song_menu"));

    /**
     * Written as two VarInts in component order: the mask first, then the selected id; decoding
     * reads them back in that same order.
     */
    public static final StreamCodec<ByteBuf, OpenOcarinaSongMenuS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, OpenOcarinaSongMenuS2CPacket::availableSongMask,
            ByteBufCodecs.VAR_INT, OpenOcarinaSongMenuS2CPacket::selectedSongId,
            OpenOcarinaSongMenuS2CPacket::new
    );

    public static void handle(OpenOcarinaSongMenuS2CPacket packet, IPayloadContext context) {
        // enqueueWork moves the update onto the client's main thread before the client state is
        // touched.
        context.enqueueWork(() -> OcarinaSongClientState.receiveMenuData(packet.availableSongMask(), packet.selectedSongId()));
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
