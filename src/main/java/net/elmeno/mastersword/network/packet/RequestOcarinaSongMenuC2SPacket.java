/*
 * Empty client request for ocarina song menu data. The server reads the main-hand ocarina's
 * available-song mask and its stored selection. A non-free-play selection that is not available is
 * replaced with 0. The server then answers with OpenOcarinaSongMenuS2CPacket.
 */
package net.elmeno.mastersword.network.packet;

import io.netty.buffer.ByteBuf;

import net.elmeno.mastersword.component.ModComponents;
import net.elmeno.mastersword.item.custom.OcarinaFairyItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.ocarina.OcarinaPlayMode;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RequestOcarinaSongMenuC2SPacket() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RequestOcarinaSongMenuC2SPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "request_ocarina_song_menu"));

    /**
     * The packet has no fields, so the unit codec writes nothing and always decodes to this one
     * shared instance.
     */
    public static final StreamCodec<ByteBuf, RequestOcarinaSongMenuC2SPacket> STREAM_CODEC = StreamCodec.unit(new RequestOcarinaSongMenuC2SPacket());

    public static void handle(RequestOcarinaSongMenuC2SPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            ItemStack stack = player.getMainHandItem();
            // A request made without an ocarina in the main hand gets no reply at all.
            if (!(stack.getItem() instanceof OcarinaFairyItem ocarina)) {
                return;
            }

            // Availability is judged from both the stack and the player's persistent tag, so the
            // same tag feeds the mask and the check below.
            CompoundTag persistTag = OcarinaFairyItem.getPersistTag(player);
            int availableSongMask = ocarina.getAvailableSongMask(stack, persistTag);
            int selectedSong = stack.getOrCreateTag().getInt(ModComponents.SONG_NUMBER);
            // Free play is sent back unchanged. Any other stored mode that isSongAvailable rejects
            // is replaced with 0, so the menu never shows an unavailable song as selected.
            if (!OcarinaPlayMode.isFreePlay(selectedSong) && !ocarina.isSongAvailable(stack, persistTag, selectedSong)) {
                selectedSong = 0;
            }
            ModMessages.sendToPlayer(new OpenOcarinaSongMenuS2CPacket(availableSongMask, selectedSong), player);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
