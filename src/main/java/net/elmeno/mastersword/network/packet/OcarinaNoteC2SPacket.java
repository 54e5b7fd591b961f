/*
 * Client-to-server message carrying one played ocarina note as a tone id. On the server thread,
 * handle checks that the player is actively using an ocarina in the main hand, then plays the
 * tone's sound and note particle. Only in guided song mode is the note passed to
 * OcarinaSongInputTracker. When the tracker reports the selected song complete and the item
 * accepts it, the tracker is cleared and the client is told which song matched.
 */
package net.elmeno.mastersword.network.packet;

import io.netty.buffer.ByteBuf;

import net.elmeno.mastersword.component.ModComponents;
import net.elmeno.mastersword.item.custom.OcarinaFairyItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.ocarina.OcarinaPlayMode;
import net.elmeno.mastersword.ocarina.OcarinaSongInputTracker;
import net.elmeno.mastersword.ocarina.OcarinaTone;
import net.elmeno.mastersword.util.OcarinaSong;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OcarinaNoteC2SPacket(int toneId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<OcarinaNoteC2SPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "ocarina_note"));

    /**
     * The only field, the tone id, is written as a single VarInt.
     */
    public static final StreamCodec<ByteBuf, OcarinaNoteC2SPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            OcarinaNoteC2SPacket::toneId,
            OcarinaNoteC2SPacket::new
    );

    public static void handle(OcarinaNoteC2SPacket packet, IPayloadContext context) {
        // All checks and side effects are deferred to the main server thread, because they read
        // and change player and item state.
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            // An id that fromNetworkId does not recognise gives null, and the note is dropped
            // without touching tracked progress.
            OcarinaTone tone = OcarinaTone.fromNetworkId(packet.toneId());
            if (tone == null) {
                return;
            }

            ItemStack stack = player.getMainHandItem();
            if (!(stack.getItem() instanceof OcarinaFairyItem ocarina)) {
                // Playing after switching away from the ocarina wipes any partly entered song.
                OcarinaSongInputTracker.reset(player);
                return;
            }

            // Notes count only while the main-hand ocarina is actually being used. Otherwise the
            // note is ignored, but progress is kept.
            if (!player.isUsingItem() || player.getUsedItemHand() != InteractionHand.MAIN_HAND
                    || !(player.getUseItem().getItem() instanceof OcarinaFairyItem)) {
                return;
            }

            // While a recognised song is playing out, further notes are neither sounded nor
            // recorded.
            if (ocarina.isSongPerforming(player)) {
                return;
            }

            player.level().playSound(player, player, tone.getSound(), SoundSource.PLAYERS, 1.0F, tone.getPitchMultiplier());
            ocarina.spawnNoteParticle(player.level(), player);

            // The stored mode comes from SONG_NUMBER, and getInt yields 0 when the key is missing.
            int selectedMode = stack.getOrCreateTag().getInt(ModComponents.SONG_NUMBER);
            // In free play, and in any mode that is not a guided song, the note is heard but input
            // is never tracked.
            if (OcarinaPlayMode.isFreePlay(selectedMode)) {
                OcarinaSongInputTracker.reset(player);
                return;
            }

            if (!OcarinaPlayMode.isGuidedSong(selectedMode)) {
                OcarinaSongInputTracker.reset(player);
                return;
            }

            // A guided mode number that maps to no OcarinaSong also clears progress.
            OcarinaSong selectedSong = OcarinaSong.fromId(selectedMode);
            if (selectedSong == null) {
                OcarinaSongInputTracker.reset(player);
                return;
            }

            // A non-null result means the recorded notes have just completed a song; null means
            // keep collecting.
            OcarinaSong matchedSong = OcarinaSongInputTracker.recordNote(player, tone, selectedSong);
            if (matchedSong == null) {
                return;
            }

            // Progress is cleared and the client notified only if beginRecognizedSong accepts. A
            // rejected match leaves the tracker as it is.
            if (ocarina.beginRecognizedSong(player, stack, matchedSong.getId())) {
                OcarinaSongInputTracker.reset(player);
                ModMessages.sendToPlayer(new OcarinaSongMatchedS2CPacket(matchedSong.getId()), player);
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
