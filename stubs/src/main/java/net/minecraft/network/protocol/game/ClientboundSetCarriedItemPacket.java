// Stand-in for Minecraft 1.20.1 net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket: selects a hotbar slot on the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetCarriedItemPacket implements Packet<ClientGamePacketListener> {
    private final int slot;

    public ClientboundSetCarriedItemPacket(int slot) { this.slot = slot; }
    public ClientboundSetCarriedItemPacket(FriendlyByteBuf buffer) { this.slot = buffer.readByte(); }

    @Override public void write(FriendlyByteBuf buffer) { buffer.writeByte(slot); }
    @Override public void handle(ClientGamePacketListener listener) { listener.handleSetCarriedItem(this); }
    public int getSlot() { return slot; }
    public int m_132823_() { return slot; }
}
