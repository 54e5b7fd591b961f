/*
 * Tells a client to stop the ice beam sound. The packet sends an entity network id. On the client
 * thread, the handler checks for a loaded world and a matching entity, then stops the ice beam
 * sound by registry id under PLAYERS.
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

public record StopIceBeamSoundS2CPacket(int usingPlayer) implements CustomPacketPayload {
    public static final Type<StopIceBeamSoundS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "stop_ice_beam_sound"));
    /**
     * The codec reads and writes one int, the entity id, and rebuilds the record with the
     * canonical constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, StopIceBeamSoundS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StopIceBeamSoundS2CPacket::usingPlayer,
            StopIceBeamSoundS2CPacket::new
    );

    public static void handle(StopIceBeamSoundS2CPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = Minecraft.getInstance().level;
            if (level == null) return;

            Entity entity = level.getEntity(packet.usingPlayer());
            // No entity with that id on this client means the packet has no effect.
            if (entity == null) return;

            ResourceLocation soundId = BuiltInRegistries.SOUND_EVENT.getKey(ModSounds.ICE_BEAM.get());

            // The null check covers a sound event that has no registry key.
            if (soundId != null) {
                // Because the stop is by id and category, it ends all ice beam sounds under
                // PLAYERS on this client, whichever entity started them.
                Minecraft.getInstance().getSoundManager().stop(soundId, SoundSource.PLAYERS);
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
