// Stand-in for GeckoLib 4.5+ software.bernie.geckolib.animation.Animation: later-layout name; its LoopType is a 1.20.1 core LoopType.
package software.bernie.geckolib.animation;

public record Animation(String name, double length, software.bernie.geckolib.core.animation.Animation.LoopType loopType) {
    public interface LoopType extends software.bernie.geckolib.core.animation.Animation.LoopType {
    }
}
