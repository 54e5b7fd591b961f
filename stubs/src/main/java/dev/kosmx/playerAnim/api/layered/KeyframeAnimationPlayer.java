// Stand-in for playerAnimator dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer: plays a KeyframeAnimation tick by tick (no pose).
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    /**
     * Only counts ticks: unlike playerAnimator, an infinite animation never jumps back to its
     * return tick, and no pose is built.
     */
    private final KeyframeAnimation data;
    private FirstPersonMode firstPersonMode = FirstPersonMode.NONE;
    private int currentTick;
    private boolean stopped;

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        this.data = animation;
    }

    public KeyframeAnimation getData() {
        return this.data;
    }

    public KeyframeAnimationPlayer setFirstPersonMode(FirstPersonMode firstPersonMode) {
        this.firstPersonMode = firstPersonMode;
        return this;
    }

    public FirstPersonMode getFirstPersonMode() {
        return this.firstPersonMode;
    }

    public int getTick() {
        return this.currentTick;
    }

    public void stop() {
        this.stopped = true;
    }

    @Override
    public boolean isActive() {
        return !this.stopped && (this.data.isInfinite || this.currentTick <= this.data.endTick);
    }

    @Override
    public void tick() {
        if (isActive())
            this.currentTick++;
    }
}
