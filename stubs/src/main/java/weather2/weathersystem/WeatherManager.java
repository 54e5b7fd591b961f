// Stand-in for weather2 weather2.weathersystem.WeatherManager: the storms of one dimension.
package weather2.weathersystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import weather2.weathersystem.storm.StormObject;

public abstract class WeatherManager {
    private final ResourceKey<Level> dimension;
    private final List<StormObject> storms = new ArrayList<>();
    private long lastStormID = 0;

    public WeatherManager(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> getDimension() {
        return this.dimension;
    }

    public List<StormObject> getStormObjects() {
        return this.storms;
    }

    public void addStormObject(StormObject so) {
        if (so.ID == 0)
            so.ID = ++this.lastStormID;
        this.storms.add(so);
    }

    public void removeStormObject(long id) {
        this.storms.removeIf(so -> so.ID == id);
    }

    // Nearest storm within maxDist (measured across the ground, ignoring height) whose stage lies in [severityFlagMin, severityFlagMax];
    // severityFlagMin -1 means any stage.
    public StormObject getClosestStorm(Vec3 posTarget, double maxDist, int severityFlagMin, int severityFlagMax, boolean orRain) {
        StormObject closest = null;
        double closestDist = Double.MAX_VALUE;
        for (StormObject so : this.storms) {
            // orRain is ignored, so only the stage range picks storms, whereas weather2 also
            // accepts raining storms when it is true.
            if ((severityFlagMin != -1 && so.levelCurIntensityStage < severityFlagMin) || so.levelCurIntensityStage > severityFlagMax)
                continue;
            double dx = so.pos.f_82479_ - posTarget.f_82479_;
            double dz = so.pos.f_82481_ - posTarget.f_82481_;
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist <= maxDist && dist < closestDist) {
                closest = so;
                closestDist = dist;
            }
        }
        return closest;
    }
}
