/*
 * Decides whether a player's attack may affect a living entity. checkFriendlyFire returns false
 * for a null entity or player, for blacklisted entity types and for the attacking player itself.
 * For another player it returns whatever that player's m_7099_ call gives with the attacker, and
 * it returns true for anything else.
 */
package net.elmeno.mastersword.util;

import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.elmeno.mastersword.entity.custom.GoronMerchantEntity;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.entity.custom.OcarinaHorseEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class FriendlyFireHelper {

    /**
     * Returns false for armor stands, villagers and the mod's bombchu, pet fairy, healing fairy,
     * horse and merchant entities, and true otherwise. Because the tests use instanceof,
     * subclasses of these types are excluded too.
     */
    private static boolean checkEntityBlacklist(LivingEntity livingEntity, Player player) {
        if (livingEntity == null || player == null) {
            return false;
        }

        if(player != null && livingEntity instanceof ArmorStand) {
            return false;
        }

        if(player != null && livingEntity instanceof Villager) {
            return false;
        }

        if(livingEntity instanceof BombchuEntity) {
            return false;
        }

        if(livingEntity instanceof BasePetFairyEntity) {
            return false;
        }

        if(livingEntity instanceof HealingFairyEntity) {
            return false;
        }

        if(livingEntity instanceof OcarinaHorseEntity) {
            return false;
        }

        if(livingEntity instanceof GoronMerchantEntity) {
            return false;
        }

        // Return 'true' if no criteria were met
        return true;
    }

    public static boolean checkFriendlyFire(LivingEntity livingEntity, Player player) {
        if (livingEntity == null || player == null) {
            return false;
        }

        if (!checkEntityBlacklist(livingEntity, player)) {
            return false;
        }

        // Self-hits are refused before the other player's check is consulted, so the attacker
        // never passes as a valid target of its own attack.
        if (livingEntity instanceof Player playerEntity) {
            if (playerEntity == player) {
                return false;
            }
            return playerEntity.m_7099_(player);
        }

        return true;
    }

}
