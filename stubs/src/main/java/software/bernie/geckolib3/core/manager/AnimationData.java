// Stand-in for geckolib3 software.bernie.geckolib3.core.manager.AnimationData: the controllers of one animatable instance.
package software.bernie.geckolib3.core.manager;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib3.core.controller.AnimationController;

@SuppressWarnings("rawtypes")
public class AnimationData {
    private final Map<String, AnimationController> animationControllers = new LinkedHashMap<>();

    public AnimationController addAnimationController(AnimationController value) {
        this.animationControllers.put(value.getName(), value);
        return value;
    }

    public Map<String, AnimationController> getAnimationControllers() {
        return this.animationControllers;
    }
}
