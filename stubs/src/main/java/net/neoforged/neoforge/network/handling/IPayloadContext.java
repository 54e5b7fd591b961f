// Stand-in for NeoForge net.neoforged.neoforge.network.handling.IPayloadContext: what a payload handler gets (queue work, the player).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    void enqueueWork(Runnable work);

    Player player();
}
