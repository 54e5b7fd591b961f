// Stand-in for Minecraft 1.20.1 net.minecraft.network.PacketListener: handles packets of one protocol side.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public interface PacketListener {
    default void onDisconnect(Component reason) { }
    default boolean isAcceptingMessages() { return true; }
}
