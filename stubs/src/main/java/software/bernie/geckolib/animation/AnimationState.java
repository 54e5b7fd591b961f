// Stand-in for GeckoLib 4.5+ software.bernie.geckolib.animation.AnimationState: later-layout state over the 1.20.1 core one.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> extends software.bernie.geckolib.core.animation.AnimationState<T> {
    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        super(animatable, limbSwing, limbSwingAmount, partialTick, isMoving);
    }

    @Override
    public AnimationController<T> getController() {
        return (AnimationController<T>) this.controller;
    }
}
