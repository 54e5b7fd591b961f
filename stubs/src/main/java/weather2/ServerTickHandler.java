// Stand-in for weather2 weather2.ServerTickHandler: one server weather manager per dimension, made on first request.
package weather2;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import weather2.weathersystem.WeatherManagerServer;

public final class ServerTickHandler {
    private static final Map<ResourceKey<Level>, WeatherManagerServer> LOOKUP_DIM_TO_WEATHER_MAN = new HashMap<>();

    private ServerTickHandler() {
    }

    public static WeatherManagerServer getWeatherManagerFor(ResourceKey<Level> dimension) {
        // Makes a manager for an unknown dimension on first request, where weather2 returns null.
        return LOOKUP_DIM_TO_WEATHER_MAN.computeIfAbsent(dimension, WeatherManagerServer::new);
    }

    public static WeatherManagerServer getWeatherManagerFor(Level level) {
        return getWeatherManagerFor(level.m_46472_());
    }
}
