// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ServerItemCooldowns: a server player's cooldowns (no packet is sent here).
package net.minecraft.world.item;

import net.minecraft.server.level.ServerPlayer;

public class ServerItemCooldowns extends ItemCooldowns {
    private final ServerPlayer player;

    public ServerItemCooldowns(ServerPlayer player) { this.player = player; }

    public ServerPlayer getPlayer() { return player; }
}
