// Stand-in for Forge (1.20.2+) net.minecraftforge.event.network.CustomPayloadEvent: only its Context, as the one file names it.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.network.NetworkDirection;

public class CustomPayloadEvent extends Event {
    public static class Context {
        private final ServerPlayer sender;
        private final NetworkDirection direction;
        private boolean handled;

        public Context(ServerPlayer sender, NetworkDirection direction) {
            this.sender = sender;
            this.direction = direction;
        }

        public boolean isServerSide() {
            return direction == NetworkDirection.PLAY_TO_SERVER;
        }

        public boolean isClientSide() {
            return !isServerSide();
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public void enqueueWork(Runnable runnable) {
            runnable.run();
        }

        public void setPacketHandled(boolean handled) {
            this.handled = handled;
        }

        public boolean getPacketHandled() {
            return handled;
        }
    }
}
