// Stand-in for playerAnimator dev.kosmx.playerAnim.api.layered.ModifierLayer: a layer holding a replaceable animation.
package dev.kosmx.playerAnim.api.layered;

/**
 * Keeps no modifier list, unlike playerAnimator's layer, so only the one animation is wrapped.
 */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;

    public ModifierLayer() {
    }

    public ModifierLayer(T animation) {
        this.animation = animation;
    }

    public T getAnimation() {
        return this.animation;
    }

    public void setAnimation(T animation) {
        this.animation = animation;
    }

    @Override
    public boolean isActive() {
        return this.animation != null && this.animation.isActive();
    }

    @Override
    public void tick() {
        if (this.animation != null)
            this.animation.tick();
    }
}
