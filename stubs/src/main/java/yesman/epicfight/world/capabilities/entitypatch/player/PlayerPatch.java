// Stand-in for Epic Fight yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch: a player's Epic Fight data.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.world.entity.player.Player;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
}
