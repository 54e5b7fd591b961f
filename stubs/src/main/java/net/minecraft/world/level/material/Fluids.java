// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.Fluids: the vanilla fluids, registered as minecraft:<id>.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class Fluids {
    /**
     * The game also registers the lava fluids here and then adds every fluid's states to
     * Fluid.FLUID_STATE_REGISTRY, and this stub does neither.
     */
    public static final Fluid EMPTY = register("empty", new EmptyFluid());
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new WaterFluid.Flowing());
    public static final FlowingFluid WATER = register("water", new WaterFluid.Source());
    public static final Fluid f_76191_ = EMPTY;
    public static final FlowingFluid f_76192_ = FLOWING_WATER;
    public static final FlowingFluid f_76193_ = WATER;

    private static <T extends Fluid> T register(String id, T fluid) { return Registry.register(BuiltInRegistries.FLUID, "minecraft:" + id, fluid); }
}
