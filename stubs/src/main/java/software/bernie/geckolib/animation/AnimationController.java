// Stand-in for GeckoLib 4.5+ software.bernie.geckolib.animation.AnimationController: later-layout controller run by the 1.20.1 core engine.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> extends software.bernie.geckolib.core.animation.AnimationController<T> {
    private final AnimationStateHandler<T> handler;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        super(animatable, name, transitionTickTime, null);
        this.handler = animationHandler;
    }

    @Override
    protected software.bernie.geckolib.core.object.PlayState handleState(software.bernie.geckolib.core.animation.AnimationState<T> state) {
        AnimationState<T> laterState = state instanceof AnimationState<T> s ? s
                : new AnimationState<>(state.getAnimatable(), state.getLimbSwing(), state.getLimbSwingAmount(), state.getPartialTick(), state.isMoving());
        laterState.withController(this);
        return this.handler != null && this.handler.handle(laterState) == PlayState.CONTINUE
                ? software.bernie.geckolib.core.object.PlayState.CONTINUE : software.bernie.geckolib.core.object.PlayState.STOP;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
