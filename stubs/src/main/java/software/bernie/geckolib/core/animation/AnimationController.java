// Stand-in for GeckoLib 4 (1.20.1) software.bernie.geckolib.core.animation.AnimationController: runs its state handler on each pass, no keyframe playback.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected int transitionLength;
    protected RawAnimation currentRawAnimation;
    protected RawAnimation triggeredAnimation;
    protected State animationState = State.STOPPED;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this(animatable, "base_controller", transitionTickTime, animationHandler);
    }

    public String getName() {
        return this.name;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public int getTransitionLength() {
        return this.transitionLength;
    }

    public AnimationController<T> transitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = this.triggerableAnimations.get(animName);
        if (anim == null)
            return false;
        // Takes effect at once as RUNNING, unlike GeckoLib, which only queues the animation and
        // moves a stopped controller to TRANSITIONING.
        this.triggeredAnimation = anim;
        this.currentRawAnimation = anim;
        this.animationState = State.RUNNING;
        return true;
    }

    public RawAnimation getTriggeredAnimation() {
        return this.triggeredAnimation;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        // No clips are looked up and there is no transition, unlike GeckoLib, which moves to
        // TRANSITIONING.
        this.currentRawAnimation = rawAnimation;
        this.animationState = State.RUNNING;
    }

    public RawAnimation getCurrentRawAnimation() {
        return this.currentRawAnimation;
    }

    public State getAnimationState() {
        return this.animationState;
    }

    public void stop() {
        this.animationState = State.STOPPED;
    }

    public void forceAnimationReset() {
        // Drops the current animation, unlike GeckoLib, which only flags it for reload on the next
        // setAnimation.
        this.currentRawAnimation = null;
    }

    // One pass: a pending triggered animation plays this pass instead of the handler; otherwise the handler decides.
    public void process(AnimationState<T> state) {
        state.withController(this);
        if (this.triggeredAnimation != null) {
            this.currentRawAnimation = this.triggeredAnimation;
            // Cleared after one pass, so the handler runs again on the next pass, unlike GeckoLib,
            // which keeps a triggered animation until it finishes.
            this.triggeredAnimation = null;
            this.animationState = State.RUNNING;
            return;
        }
        if (handleState(state) == PlayState.STOP || this.currentRawAnimation == null)
            stop();
        else
            this.animationState = State.RUNNING;
    }

    protected PlayState handleState(AnimationState<T> state) {
        return this.stateHandler == null ? PlayState.STOP : this.stateHandler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }
}
