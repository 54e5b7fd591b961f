// Stand-in for geckolib3 software.bernie.geckolib3.core.builder.AnimationBuilder: the ordered clips a controller plays.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    private final List<RawAnimation> animationList = new ArrayList<>();

    public AnimationBuilder addAnimation(String animationName, ILoopType loopType) {
        this.animationList.add(new RawAnimation(animationName, loopType));
        return this;
    }

    public List<RawAnimation> getRawAnimationList() {
        return this.animationList;
    }

    public record RawAnimation(String animationName, ILoopType loopType) {
    }
}
