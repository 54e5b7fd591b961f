// Stand-in for playerAnimator dev.kosmx.playerAnim.core.data.KeyframeAnimation: a loaded emote's length (no keyframes).
package dev.kosmx.playerAnim.core.data;

public class KeyframeAnimation {
    public final int endTick;
    public final boolean isInfinite;

    public KeyframeAnimation(int endTick, boolean isInfinite) {
        this.endTick = endTick;
        this.isInfinite = isInfinite;
    }
}
