/*
 * Carries a server-to-client flag saying whether an entity, named by its network id, is standing
 * for an ability. The codec writes the boolean and then the int, and the handler stores the flag
 * on the client's copy of that entity.
 */
package net.elmeno.mastersword.network.packet;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StandForAbilityS2CPacket(boolean stand, int usingPlayer) implements CustomPacketPayload {
    public static final Type<StandForAbilityS2CPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mastersword", "stand_for_ability"));
    /**
     * Writes stand first and then usingPlayer, and decodes in the same order, so changing the
     * order of fields breaks decoding between client and server.
     */
    public static final StreamCodec<FriendlyByteBuf, StandForAbilityS2CPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, StandForAbilityS2CPacket::stand,
            ByteBufCodecs.INT, StandForAbilityS2CPacket::usingPlayer,
            StandForAbilityS2CPacket::new
    );

    public static void handle(StandForAbilityS2CPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = Minecraft.getInstance().level;
            if (level == null) return;

            Entity entity = level.getEntity(packet.usingPlayer());
            // If the entity is not loaded on this client, the update is dropped and never retried.
            if (entity == null) return;

            // The value goes into this client's copy of the entity's persistent data under the key
            // standForAbility, where other client code can read it.
            entity.getPersistentData().putBoolean("standForAbility", packet.stand());
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
