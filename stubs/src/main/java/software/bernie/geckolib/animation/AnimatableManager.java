// Stand-in for GeckoLib 4.5+ software.bernie.geckolib.animation.AnimatableManager: later-layout name; its registrar feeds the 1.20.1 core manager.
package software.bernie.geckolib.animation;

import java.util.Arrays;
import java.util.List;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> extends software.bernie.geckolib.core.animation.AnimatableManager<T> {
    public AnimatableManager(GeoAnimatable animatable) {
        super(animatable);
    }

    public record ControllerRegistrar(List<software.bernie.geckolib.core.animation.AnimationController<? extends software.bernie.geckolib.core.animatable.GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(Arrays.asList(controllers));
            return this;
        }

        public ControllerRegistrar remove(String name) {
            this.controllers.removeIf(controller -> controller.getName().equals(name));
            return this;
        }
    }
}
