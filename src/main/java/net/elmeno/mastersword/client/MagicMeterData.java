/*
 * Static getters and setters that keep a player's magic amount, maximum magic and render timer as
 * named entries of the tag returned by MagicMeterEvents.getOrCreatePersistentTag, so the values
 * live with the player and not in this class. Each call fetches that tag again, and the meter
 * overlay reads all three every frame it draws.
 */
package net.elmeno.mastersword.client;

import net.elmeno.mastersword.events.MagicMeterEvents;
import net.minecraft.world.entity.player.Player;

public class MagicMeterData {
    public static int getMagicAmount(Player player) {
        var data = MagicMeterEvents.getOrCreatePersistentTag(player);
        return data.m_128451_("magic_amount");
    }

    public static void setMagicAmount(Player player, int newAmount) {
        var data = MagicMeterEvents.getOrCreatePersistentTag(player);
        data.m_128405_("magic_amount", newAmount);
    }

    public static int getMaxMagic(Player player) {
        var data = MagicMeterEvents.getOrCreatePersistentTag(player);
        // A player with no "max_magic" entry gets 100, so the overlay always has a maximum to
        // divide by even before one is set.
        return data.m_128441_("max_magic") ? data.m_128451_("max_magic") : 100;
    }
    
    public static void setMaxMagic(Player player, int maxMagic) {
        var data = MagicMeterEvents.getOrCreatePersistentTag(player);
        data.m_128405_("max_magic", maxMagic);
    }
    
    public static int getWhenNeededRenderTimer(Player player) {
        return MagicMeterEvents.getOrCreatePersistentTag(player).m_128451_("render_timer");
    }
    
    public static void setWhenNeededRenderTimer(Player player, int timeToSet) {
        var data = MagicMeterEvents.getOrCreatePersistentTag(player);
        data.m_128405_("render_timer", timeToSet);
    }
}
