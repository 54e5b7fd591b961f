/*
 * Client-to-server message choosing an ocarina song by id. On the server thread it requires an
 * ocarina in the main hand and lets OcarinaFairyItem.selectSong validate and store the choice
 * against the stack and the player's persistent tag. It then clears any partial note input and
 * resends the selected hotbar slot index.
 */
package net.elmeno.mastersword.network.packet;

import io.netty.buffer.ByteBuf;

import net.elmeno.mastersword.item.custom.OcarinaFairyItem;
import net.elmeno.mastersword.ocarina.OcarinaSongInputTracker;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SelectOcarinaSongC2SPacket(int songId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SelectOcarinaSongC2SPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "select_ocarina_song"));

    /**
     * The song id is encoded as a single VarInt.
     */
    public static final StreamCodec<ByteBuf, SelectOcarinaSongC2SPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SelectOcarinaSongC2SPacket::songId,
            SelectOcarinaSongC2SPacket::new
    );

    public static void handle(SelectOcarinaSongC2SPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            ItemStack stack = player.getMainHandItem();
            if (!(stack.getItem() instanceof OcarinaFairyItem ocarina)) {
                return;
            }

            CompoundTag persistTag = OcarinaFairyItem.getPersistTag(player);
            // When selectSong returns false, handling stops with no tracker reset and no packet
            // sent to the client.
            if (!ocarina.selectSong(stack, persistTag, packet.songId())) {
                return;
            }

            // Notes entered so far were aimed at the previous selection, so tracking restarts for
            // the new one.
            OcarinaSongInputTracker.reset(player);
            // Sends the client its current hotbar slot index after the held stack has been changed
            // by selectSong.
            player.connection.send(new ClientboundSetCarriedItemPacket(player.getInventory().selected));
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
