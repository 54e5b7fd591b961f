// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.BucketItem (+ Forge supplier constructor): a bucket holding a fluid.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.fluidSupplier = () -> content;
    }

    public BucketItem(Supplier<? extends Fluid> supplier, Properties properties) {
        super(properties);
        this.fluidSupplier = supplier;
    }

    public Fluid getFluid() { return fluidSupplier.get(); }
}
