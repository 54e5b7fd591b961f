// Stand-in for Minecraft 1.20.1 net.minecraft.network.protocol.Packet: a game packet handled by a listener.
package net.minecraft.network.protocol;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
    void write(FriendlyByteBuf buffer);
    void handle(T listener);
    default boolean isSkippable() { return false; }
    default void m_5779_(FriendlyByteBuf buffer) { write(buffer); }
    default void m_5797_(T listener) { handle(listener); }
}
