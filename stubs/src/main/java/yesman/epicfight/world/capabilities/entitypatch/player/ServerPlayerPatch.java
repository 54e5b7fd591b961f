// Stand-in for Epic Fight yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch: the server side player patch.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;

public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
}
