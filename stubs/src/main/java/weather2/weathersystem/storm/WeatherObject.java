// Stand-in for weather2 weather2.weathersystem.storm.WeatherObject: a weather object with id and position.
package weather2.weathersystem.storm;

import net.minecraft.world.phys.Vec3;
import weather2.weathersystem.WeatherManager;

public class WeatherObject {
    public long ID;
    public Vec3 pos = Vec3.f_82478_;
    public WeatherManager manager;

    public WeatherObject(WeatherManager parManager) {
        this.manager = parManager;
    }
}
