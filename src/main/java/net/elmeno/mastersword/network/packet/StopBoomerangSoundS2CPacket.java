/*
 * Tells a client to stop the boomerang sound. Only an entity network id is sent. After checking
 * for a loaded world and the entity, the handler stops the boomerang sound by registry id under
 * NEUTRAL, on the client thread.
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

public record StopBoomerangSoundS2CPacket(int usingPlayer) implements CustomPacketPayload {
    public static final Type<StopBoomerangSoundS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "stop_boomerang_sound"));
    /**
     * Single int field, so the wire format is just the entity id, and encoding and decoding must
     * agree on that.
     */
    public static final StreamCodec<FriendlyByteBuf, StopBoomerangSoundS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StopBoomerangSoundS2CPacket::usingPlayer,
            StopBoomerangSoundS2CPacket::new
    );

    public static void handle(StopBoomerangSoundS2CPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = Minecraft.getInstance().level;
            if (level == null) return;

            Entity entity = level.getEntity(packet.usingPlayer());
            // An unknown id, for example an entity that is out of range, makes the handler return
            // without stopping anything.
            if (entity == null) return;

            ResourceLocation soundId = BuiltInRegistries.SOUND_EVENT.getKey(ModSounds.BOOMERANG.get());

            // A null key means the event is not registered, so the stop is skipped.
            if (soundId != null) {
                // Every boomerang sound in the NEUTRAL category on this client stops, not only the
                // one linked to that entity.
                Minecraft.getInstance().getSoundManager().stop(soundId, SoundSource.NEUTRAL);
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
