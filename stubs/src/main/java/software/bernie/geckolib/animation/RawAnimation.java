// Stand-in for GeckoLib 4.5+ software.bernie.geckolib.animation.RawAnimation: later-layout name for the 1.20.1 core RawAnimation.
package software.bernie.geckolib.animation;

public class RawAnimation extends software.bernie.geckolib.core.animation.RawAnimation {
    protected RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }
}
