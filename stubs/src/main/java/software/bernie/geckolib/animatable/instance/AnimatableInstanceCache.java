// Stand-in for GeckoLib 4.5+ software.bernie.geckolib.animatable.instance.AnimatableInstanceCache: later-layout name, a subtype of the 1.20.1 core cache.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class AnimatableInstanceCache extends software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache {
    public AnimatableInstanceCache(GeoAnimatable animatable) {
        super(animatable);
    }
}
