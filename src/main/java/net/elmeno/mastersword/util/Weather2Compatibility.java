/*
 * Clears or summons weather near a player through the Weather2 server weather manager for the
 * player's dimension. A storm found nearby is removed and the removal synced, unless its stage has
 * reached stage one, when the player gets an action-bar message instead. With no storm found, a
 * new one is built at the player's position at normal intensity, then added and synced.
 */
package net.elmeno.mastersword.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import weather2.ServerTickHandler;
import weather2.weathersystem.WeatherManagerServer;
import weather2.weathersystem.storm.StormObject;

public class Weather2Compatibility {
    private static final double STORM_SEARCH_RANGE = 350.0;

    public static void handleSongOfStorms(ServerPlayer player) {
        WeatherManagerServer weatherManager = ServerTickHandler.getWeatherManagerFor(player.level().dimension());
        if (weatherManager == null) return;

        Vec3 playerPos = player.position();
        StormObject stormObject = weatherManager.getClosestStorm(playerPos, STORM_SEARCH_RANGE, -1, Integer.MAX_VALUE, true);

        if (stormObject != null) {
            if (isTooSevereToClear(stormObject)) {
                player.displayClientMessage(
                        Component.translatable("message.mastersword.song_of_storms_overpowered"),
                        true
                );
                return;
            }
            // The removal alone changes only server state, so the sync call follows to update
            // clients.
            weatherManager.removeStormObject(stormObject.ID);
            weatherManager.syncStormRemove(stormObject);
        } else {
            StormObject newStorm = new StormObject(weatherManager);
            newStorm.setupStorm(player);

            newStorm.levelCurIntensityStage = StormObject.STATE_NORMAL;
            newStorm.levelStormIntensityMax = StormObject.STATE_NORMAL;

            // Height comes from the layer table indexed by the storm's layer, so setupStorm must
            // run first.
            newStorm.initPositions(new Vec3(
                    player.getX(),
                    StormObject.layers.get(newStorm.layer),
                    player.getZ()
            ));

            weatherManager.addStormObject(newStorm);
            weatherManager.syncStormNew(newStorm);
        }
    }

    private static boolean isTooSevereToClear(StormObject stormObject) {
        // Any stage below stage one, such as normal, counts as clearable.
        return stormObject.levelCurIntensityStage >= StormObject.STATE_STAGE1;
    }
}
