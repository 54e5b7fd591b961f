/*
 * Tells a client to stop the fire rod charge sound. The packet holds an entity network id. The
 * queued handler needs a loaded world and that entity to be present, then stops the charge sound
 * by registry id in the PLAYERS category.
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

public record StopFireRodChargeSoundS2CPacket(int usingPlayer) implements CustomPacketPayload {
    public static final Type<StopFireRodChargeSoundS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "stop_fire_rod_charge"));
    public static final StreamCodec<FriendlyByteBuf, StopFireRodChargeSoundS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StopFireRodChargeSoundS2CPacket::usingPlayer,
            StopFireRodChargeSoundS2CPacket::new
    );

    public static void handle(StopFireRodChargeSoundS2CPacket packet, IPayloadContext ctx) {
        // The lambda is queued to run on the client main thread, which is where the level and the
        // sound manager must be used.
        ctx.enqueueWork(() -> {
            var level = Minecraft.getInstance().level;
            if (level == null) return;

            Entity entity = level.getEntity(packet.usingPlayer());
            // The entity is looked up only as a guard; if it is gone, the charge sound is left
            // playing.
            if (entity == null) return;

            ResourceLocation soundId = BuiltInRegistries.SOUND_EVENT.getKey(ModSounds.FIRE_ROD_CHARGE.get());

            // getKey may return null for an unregistered sound; the stop is then skipped.
            if (soundId != null) {
                // The match is on id plus PLAYERS, so a charge sound played under another category
                // is not stopped. Every matching instance on this client ends.
                Minecraft.getInstance().getSoundManager().stop(soundId, SoundSource.PLAYERS);
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
