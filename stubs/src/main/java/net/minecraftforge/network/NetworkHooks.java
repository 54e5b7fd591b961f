// Stand-in for Forge 1.20.1 net.minecraftforge.network.NetworkHooks: entity spawn packet and screen opening, plain.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntityPacket(entity);
    }

    public record SpawnEntityPacket(Entity entity) implements Packet<ClientGamePacketListener> {
        @Override
        public void write(FriendlyByteBuf buffer) {
            buffer.writeVarInt(entity.m_19879_());
        }

        /**
         * Does nothing, so no entity appears client-side, unlike Forge's spawn packet.
         */
        @Override
        public void handle(ClientGamePacketListener listener) {
        }
    }
}
