// Stand-in for Minecraft (1.20.5+) net.minecraft.data.worldgen.BootstrapContext: registers data-driven entries during data generation.
package net.minecraft.data.worldgen;

import com.mojang.serialization.Lifecycle;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface BootstrapContext<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value, Lifecycle lifecycle);
    <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registry);

    default Holder.Reference<T> register(ResourceKey<T> key, T value) { return register(key, value, Lifecycle.stable()); }
}
