// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.EmptyFluid: the no-fluid fluid.
package net.minecraft.world.level.material;

public class EmptyFluid extends Fluid {
    @Override protected boolean isEmpty() { return true; }
}
