// Stand-in for Minecraft 1.20.1 net.minecraft.network.protocol.game.ClientGamePacketListener: client side of the game protocol.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
    default void handleSoundEvent(ClientboundSoundPacket packet) { }
    default void handleSetCarriedItem(ClientboundSetCarriedItemPacket packet) { }
    default void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) { }
}
