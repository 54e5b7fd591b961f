// Stand-in for GeckoLib 4 software.bernie.geckolib.constant.DefaultAnimations: the shared clip names the mod uses.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.animation.RawAnimation;

public final class DefaultAnimations {
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("misc.idle");
    public static final RawAnimation WALK = RawAnimation.begin().thenLoop("move.walk");
    public static final RawAnimation RUN = RawAnimation.begin().thenLoop("move.run");

    private DefaultAnimations() {
    }
}
