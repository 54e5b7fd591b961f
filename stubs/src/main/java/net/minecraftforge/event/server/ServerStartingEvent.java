// Stand-in for Forge 1.20.1 net.minecraftforge.event.server.ServerStartingEvent: server lifecycle event.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
        // Constructing this event sets the current server; Forge sets it in its lifecycle hooks
        // instead.
        ServerLifecycleHooks.setCurrentServer(server);
    }
}
