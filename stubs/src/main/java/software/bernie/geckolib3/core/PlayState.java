// Stand-in for geckolib3 software.bernie.geckolib3.core.PlayState.
package software.bernie.geckolib3.core;

public enum PlayState {
    CONTINUE,
    STOP
}
