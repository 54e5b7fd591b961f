// Stand-in for Minecraft 1.20.1 net.minecraft.server.network.ServerGamePacketListenerImpl: a player's connection; keeps the packets sent to it.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerPlayer f_9743_;
    public ServerPlayer player;
    private final MinecraftServer server;
    private final List<Packet<?>> sentPackets = new ArrayList<>();

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.f_9743_ = player;
        this.player = player;
    }

    public void m_9829_(Packet<?> packet) {
        // Only kept in the list; Minecraft sends the packet over the player's network connection.
        sentPackets.add(packet);
    }

    public void send(Packet<?> packet) {
        m_9829_(packet);
    }

    public List<Packet<?>> getSentPackets() {
        return sentPackets;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
