// Stand-in for Forge 1.20.1 net.minecraftforge.event.server.ServerStoppedEvent: server lifecycle event.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ServerStoppedEvent extends ServerLifecycleEvent {
    public ServerStoppedEvent(MinecraftServer server) {
        super(server);
        // Clears the current server before any listener runs; Forge clears it only after this
        // event has been posted.
        ServerLifecycleHooks.setCurrentServer(null);
    }
}
