// Stand-in for GeckoLib 4 (1.20.1) software.bernie.geckolib.core.animation.Animation: a named clip with its loop type (no keyframes).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public record Animation(String name, double length, LoopType loopType) {
    @FunctionalInterface
    public interface LoopType {
        LoopType DEFAULT = (animatable, controller, currentAnimation) -> currentAnimation.loopType().shouldPlayAgain(animatable, controller, currentAnimation);
        LoopType PLAY_ONCE = (animatable, controller, currentAnimation) -> false;
        /**
         * Returns false like PLAY_ONCE, unlike GeckoLib, where this type pauses the controller and
         * holds its last frame.
         */
        LoopType HOLD_ON_LAST_FRAME = (animatable, controller, currentAnimation) -> false;
        LoopType LOOP = (animatable, controller, currentAnimation) -> true;

        boolean shouldPlayAgain(GeoAnimatable animatable, AnimationController<? extends GeoAnimatable> controller, Animation currentAnimation);
    }
}
