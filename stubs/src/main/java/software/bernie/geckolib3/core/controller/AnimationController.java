// Stand-in for geckolib3 software.bernie.geckolib3.core.controller.AnimationController: runs its predicate on each pass, no keyframe playback.
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    protected final T animatable;
    private final String name;
    private final IAnimationPredicate<T> animationPredicate;
    public float transitionLengthTicks;
    protected AnimationBuilder currentAnimationBuilder;
    private boolean running;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLengthTicks = transitionLengthTicks;
        this.animationPredicate = animationPredicate;
    }

    public String getName() {
        return this.name;
    }

    public void setAnimation(AnimationBuilder builder) {
        this.currentAnimationBuilder = builder;
        this.running = builder != null && !builder.getRawAnimationList().isEmpty();
    }

    public AnimationBuilder getCurrentAnimationBuilder() {
        return this.currentAnimationBuilder;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void process(AnimationEvent<T> event) {
        event.setController(this);
        if (this.animationPredicate.test(event) == PlayState.STOP)
            this.running = false;
    }

    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }
}
