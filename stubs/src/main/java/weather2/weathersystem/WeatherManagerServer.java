// Stand-in for weather2 weather2.weathersystem.WeatherManagerServer: server storm list; client syncs are kept in lists.
package weather2.weathersystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import weather2.weathersystem.storm.StormObject;

public class WeatherManagerServer extends WeatherManager {
    private final List<StormObject> syncedNew = new ArrayList<>();
    private final List<StormObject> syncedRemoved = new ArrayList<>();

    public WeatherManagerServer(ResourceKey<Level> dimension) {
        super(dimension);
    }

    /**
     * Only records the storm here; weather2's server manager sends it to clients over the network.
     */
    public void syncStormNew(StormObject storm) {
        this.syncedNew.add(storm);
    }

    public void syncStormRemove(StormObject storm) {
        this.syncedRemoved.add(storm);
    }

    public List<StormObject> getSyncedNew() {
        return this.syncedNew;
    }

    public List<StormObject> getSyncedRemoved() {
        return this.syncedRemoved;
    }
}
