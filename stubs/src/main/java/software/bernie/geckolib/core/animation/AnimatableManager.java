// Stand-in for GeckoLib 4 (1.20.1) software.bernie.geckolib.core.animation.AnimatableManager: the controllers of one animatable instance.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final GeoAnimatable animatable;
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        this.animatable = animatable;
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        if (animatable instanceof software.bernie.geckolib.animatable.GeoAnimatable later)
            later.registerControllers(new software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar(registrar.controllers()));
        for (AnimationController<? extends GeoAnimatable> controller : registrar.controllers())
            addController((AnimationController<T>) controller);
    }

    public void addController(AnimationController<T> controller) {
        this.animationControllers.put(controller.getName(), controller);
    }

    public void removeController(String name) {
        this.animationControllers.remove(name);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return this.animationControllers;
    }

    public void tryTriggerAnimation(String controllerName, String animName) {
        if (controllerName == null) {
            for (AnimationController<T> controller : this.animationControllers.values())
                if (controller.tryTriggerAnimation(animName))
                    return;
            return;
        }
        AnimationController<T> controller = this.animationControllers.get(controllerName);
        if (controller != null)
            controller.tryTriggerAnimation(animName);
    }

    // One animation pass over every controller with the given state.
    public void tick(AnimationState<T> state) {
        for (AnimationController<T> controller : this.animationControllers.values())
            controller.process(state);
    }

    // One animation pass; an entity counts as moving when it has horizontal motion.
    @SuppressWarnings("unchecked")
    public void tick() {
        // GeckoLib's manager has no tick methods, since its controllers run from the model while
        // rendering. Here limb swing and partial tick are always 0. A motion of (0.001, 0, 0.0005)
        // gives 1.25E-6 over the two horizontal components, which is above 1.0E-6, so the entity
        // counts as moving.
        boolean moving = false;
        if (this.animatable instanceof Entity entity) {
            Vec3 motion = entity.m_20184_();
            moving = motion != null && motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_ > 1.0E-6;
        }
        tick(new AnimationState<>((T) this.animatable, 0, 0, 0, moving));
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(Arrays.asList(controllers));
            return this;
        }

        public ControllerRegistrar remove(String name) {
            this.controllers.removeIf(controller -> controller.getName().equals(name));
            return this;
        }
    }
}
