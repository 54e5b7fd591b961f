// Stand-in for playerAnimator dev.kosmx.playerAnim.api.layered.IAnimation: a player animation layer.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    boolean isActive();

    default void tick() {
    }
}
