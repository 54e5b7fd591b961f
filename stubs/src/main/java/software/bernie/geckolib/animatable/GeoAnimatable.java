// Stand-in for GeckoLib 4.5+ software.bernie.geckolib.animatable.GeoAnimatable: the later-layout name, joined to the 1.20.1 core type it extends.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animation.AnimatableManager;

public interface GeoAnimatable extends software.bernie.geckolib.core.animatable.GeoAnimatable {
    default void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }
}
