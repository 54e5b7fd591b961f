/*
 * Tells a client to stop the beam hum sound. The payload is just an entity network id. The handler
 * runs on the client thread and does nothing without a loaded world or a matching entity.
 * Otherwise it resolves the hum's registry id and stops it in the NEUTRAL category.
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

public record StopBeamHumSoundS2CPacket(int usingPlayer) implements CustomPacketPayload {
    public static final Type<StopBeamHumSoundS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "stop_beam_hum"));
    public static final StreamCodec<FriendlyByteBuf, StopBeamHumSoundS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StopBeamHumSoundS2CPacket::usingPlayer,
            StopBeamHumSoundS2CPacket::new
    );

    public static void handle(StopBeamHumSoundS2CPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = Minecraft.getInstance().level;
            if (level == null) return;

            Entity entity = level.getEntity(packet.usingPlayer());
            // The id only confirms that the entity exists here; the stop itself is global, ending
            // every beam hum under NEUTRAL on this client.
            if (entity == null) return;

            ResourceLocation soundId = BuiltInRegistries.SOUND_EVENT.getKey(ModSounds.BEAM_HUM.get());

            // getKey returns null for an unregistered event; in that case nothing is stopped.
            if (soundId != null) {
                // Stopping matches both id and category, so a hum played under any category other
                // than NEUTRAL keeps playing.
                Minecraft.getInstance().getSoundManager().stop(soundId, SoundSource.NEUTRAL);
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
