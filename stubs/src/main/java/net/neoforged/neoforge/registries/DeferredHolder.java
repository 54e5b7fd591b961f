// Stand-in for NeoForge net.neoforged.neoforge.registries.DeferredHolder: a handle over a Forge RegistryObject.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final RegistryObject<T> object;

    protected DeferredHolder(RegistryObject<T> object) {
        this.object = object;
    }

    @Override
    public T get() {
        return object.get();
    }

    public T value() {
        return object.get();
    }

    public ResourceLocation getId() {
        return object.getId();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ResourceKey<R> getKey() {
        return (ResourceKey) object.getKey();
    }

    public boolean isBound() {
        return object.isPresent();
    }
}
