// Stand-in for weather2 weather2.weathersystem.storm.StormObject: a storm with its layer, position and intensity stage (no simulation).
package weather2.weathersystem.storm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import weather2.weathersystem.WeatherManager;

public class StormObject extends WeatherObject {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_THUNDER = 1;
    public static final int STATE_HIGHWIND = 2;
    public static final int STATE_HAIL = 3;
    public static final int STATE_FORMING = 4;
    public static final int STATE_STAGE1 = 5;
    public static final int STATE_STAGE2 = 6;
    public static final int STATE_STAGE3 = 7;
    public static final int STATE_STAGE4 = 8;
    public static final int STATE_STAGE5 = 9;

    public static List<Integer> layers = new ArrayList<>(Arrays.asList(200, 500, 1000));

    public int layer = 0;
    public int levelCurIntensityStage = STATE_NORMAL;
    public int levelStormIntensityMax = STATE_NORMAL;
    public String spawnerUUID = "";

    public StormObject(WeatherManager parManager) {
        super(parManager);
    }

    public void setupStorm(Entity entity) {
        if (entity != null) {
            this.spawnerUUID = entity.m_20149_();
            this.pos = new Vec3(entity.m_20185_(), layers.get(this.layer), entity.m_20189_());
        }
    }

    public void initPositions(Vec3 pos) {
        this.pos = pos;
    }
}
