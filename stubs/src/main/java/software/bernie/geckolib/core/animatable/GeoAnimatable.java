// Stand-in for GeckoLib 4 (1.20.1) software.bernie.geckolib.core.animatable.GeoAnimatable: the animatable contract, only members the mod calls.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    // Default (not abstract) so that implementers of the later-layout overload need not implement this one too.
    default void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    AnimatableInstanceCache getAnimatableInstanceCache();

    default double getTick(Object object) {
        return 0;
    }
}
