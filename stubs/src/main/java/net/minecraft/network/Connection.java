// Stand-in for Minecraft 1.20.1 net.minecraft.network.Connection: an in-process connection that keeps the packets sent through it.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;

public class Connection {
    private final PacketFlow receiving;
    private final List<Packet<?>> sentPackets = new ArrayList<>();
    private PacketListener packetListener;
    private boolean connected = true;
    private Component disconnectedReason;

    public Connection(PacketFlow receiving) { this.receiving = receiving; }

    public PacketFlow getReceiving() { return receiving; }
    public PacketFlow getSending() { return receiving.getOpposite(); }
    public void setListener(PacketListener listener) { this.packetListener = listener; }
    public PacketListener getPacketListener() { return packetListener; }
    /**
     * Only records the packet, dropping it after disconnect; the game sends it over the channel.
     */
    public void send(Packet<?> packet) { if (connected) sentPackets.add(packet); }
    public void m_129512_(Packet<?> packet) { send(packet); }
    /** Packets sent through this connection, oldest first. */
    public List<Packet<?>> getSentPackets() { return sentPackets; }
    public boolean isConnected() { return connected; }
    /**
     * Fixed true; the game checks for a local channel.
     */
    public boolean isMemoryConnection() { return true; }
    public void disconnect(Component reason) { connected = false; disconnectedReason = reason; if (packetListener != null) packetListener.onDisconnect(reason); }
    public Component getDisconnectedReason() { return disconnectedReason; }
}
