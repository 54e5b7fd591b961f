// Stand-in for Epic Fight yesman.epicfight.network.common.AnimatorControlPacket: an animation command for one entity.
package yesman.epicfight.network.common;

public class AnimatorControlPacket {
    protected final Action action;
    protected final int animationId;
    protected final int entityId;
    protected final float transitionTimeModifier;
    protected final boolean pause;

    public AnimatorControlPacket(Action action, int animationId, int entityId, float transitionTimeModifier, boolean pause) {
        this.action = action;
        this.animationId = animationId;
        this.entityId = entityId;
        this.transitionTimeModifier = transitionTimeModifier;
        this.pause = pause;
    }

    public Action getAction() {
        return this.action;
    }

    public int getAnimationId() {
        return this.animationId;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public float getTransitionTimeModifier() {
        return this.transitionTimeModifier;
    }

    public boolean isPause() {
        return this.pause;
    }

    public enum Action {
        STOP,
        PAUSE,
        SOFT_PAUSE,
        PLAY
    }
}
