// Stand-in for Forge 1.20.1 net.minecraftforge.registries.RegistryObject: handle to a registry entry, filled when its registry event fires.
package net.minecraftforge.registries;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry.getRegistryKey());
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
        return new RegistryObject<>(name, registryKey);
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceLocation registryName, String modid) {
        return new RegistryObject<>(name, ResourceKey.createRegistryKey(registryName));
    }

    @Override
    public T get() {
        // With no value bound, get first looks the name up in the registry, unlike Forge, where
        // get only checks the bound value and throws if it is missing.
        if (value == null) updateReference();
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateReference() {
        Registry<?> registry = RegistryManager.getRegistry((ResourceKey) registryKey);
        Object v = registry.get(name);
        // A name absent from the registry leaves any earlier value in place here, while Forge
        // resets the value to null.
        if (v != null) value = (T) v;
    }

    void bind(T value) {
        this.value = value;
    }

    public ResourceLocation getId() {
        return name;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ResourceKey<T> getKey() {
        return ResourceKey.create((ResourceKey) registryKey, name);
    }

    public boolean isPresent() {
        // isPresent also looks the name up when nothing is bound, where Forge only checks the
        // bound value.
        if (value == null) updateReference();
        return value != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (isPresent()) consumer.accept(get());
    }

    public T orElse(T other) {
        return isPresent() ? get() : other;
    }

    public Optional<T> getOptional() {
        return isPresent() ? Optional.of(get()) : Optional.empty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Optional<Holder<T>> getHolder() {
        if (!isPresent()) return Optional.empty();
        Registry<T> registry = RegistryManager.getRegistry((ResourceKey) registryKey);
        return Optional.of(registry.wrapAsHolder(get()));
    }

    public T orElseThrow() {
        if (!isPresent()) throw new NoSuchElementException("No value present");
        return get();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof RegistryObject<?> r && name.equals(r.name) && registryKey.equals(r.registryKey));
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, registryKey);
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }
}
