// Stand-in for GeckoLib 4 software.bernie.geckolib.animatable.SingletonGeoAnimatable: one object (an item) animating many instances by id.
package software.bernie.geckolib.animatable;

import java.util.LinkedHashMap;
import java.util.Map;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new LinkedHashMap<>();

    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.put(animatable.getClass().toString(), animatable);
    }

    static GeoAnimatable getSyncedAnimatable(String id) {
        return SYNCED_ANIMATABLES.get(id);
    }
}
