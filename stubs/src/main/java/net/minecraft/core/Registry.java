// Stand-in for Minecraft 1.20.1 net.minecraft.core.Registry: id <-> value registry (implemented by MappedRegistry).
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends IdMap<T> {
    ResourceKey<? extends Registry<T>> key();
    ResourceLocation getKey(T value);
    Optional<ResourceKey<T>> getResourceKey(T value);
    T get(ResourceKey<T> key);
    T get(ResourceLocation id);
    Set<ResourceLocation> keySet();
    Set<Map.Entry<ResourceKey<T>, T>> entrySet();
    Set<ResourceKey<T>> registryKeySet();
    boolean containsKey(ResourceLocation id);
    boolean containsKey(ResourceKey<T> key);
    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);
    Optional<Holder.Reference<T>> getHolder(int id);
    Holder<T> wrapAsHolder(T value);
    Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);
    Stream<Holder.Reference<T>> holders();
    HolderLookup.RegistryLookup<T> asLookup();

    default Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(get(id)); }
    default Optional<T> getOptional(ResourceKey<T> key) { return Optional.ofNullable(get(key)); }
    default T getOrThrow(ResourceKey<T> key) {
        T t = get(key);
        if (t == null) throw new IllegalStateException("Missing key in " + key() + ": " + key);
        return t;
    }
    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
    }
    default Stream<T> stream() { return StreamSupport.stream(spliterator(), false); }
    default ResourceLocation m_7981_(T value) { return getKey(value); }
    default Optional<ResourceKey<T>> m_7854_(T value) { return getResourceKey(value); }
    default T m_7745_(ResourceLocation id) { return get(id); }
    default T m_6246_(ResourceKey<T> key) { return get(key); }
    default Optional<T> m_6612_(ResourceLocation id) { return getOptional(id); }
    default Set<ResourceLocation> m_6566_() { return keySet(); }
    default Set<Map.Entry<ResourceKey<T>, T>> m_6579_() { return entrySet(); }
    default boolean m_7804_(ResourceLocation id) { return containsKey(id); }
    default boolean m_142003_(ResourceKey<T> key) { return containsKey(key); }
    default Stream<T> m_123024_() { return stream(); }
    default Holder<T> m_263177_(T value) { return wrapAsHolder(value); }
    default Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) { return getHolder(key); }
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) { return getHolderOrThrow(key); }
    default Iterable<Holder<T>> m_206058_(TagKey<T> tag) { return getTagOrEmpty(tag); }
    default ResourceKey<? extends Registry<T>> m_123023_() { return key(); }
    default HolderLookup.RegistryLookup<T> m_255303_() { return asLookup(); }

    static <T> T register(Registry<? super T> registry, String id, T value) { return register(registry, new ResourceLocation(id), value); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        return register(registry, (ResourceKey<V>) ResourceKey.create((ResourceKey) registry.key(), id), value);
    }
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((WritableRegistry<V>) registry).register(key, value, com.mojang.serialization.Lifecycle.stable());
        return value;
    }
    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
        return ((WritableRegistry<T>) registry).register(key, value, com.mojang.serialization.Lifecycle.stable());
    }
    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return registerForHolder(registry, ResourceKey.create(registry.key(), id), value);
    }
    static <T> T m_122961_(Registry<? super T> registry, String id, T value) { return register(registry, id, value); }
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) { return register(registry, id, value); }
    static <V, T extends V> T m_194579_(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key, value); }
}
