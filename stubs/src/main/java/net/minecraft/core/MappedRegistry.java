// Stand-in for Minecraft 1.20.1 net.minecraft.core.MappedRegistry: map-backed registry keeping insertion order, ids and holders.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    /**
     * Lifecycle and the intrusive-holder flag are ignored, and registerMapping makes every holder
     * standalone. Minecraft, when intrusive holders are enabled, uses holders created together
     * with the values.
     */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle) { this.key = key; }
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle, boolean intrusiveHolders) { this.key = key; }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override public synchronized Holder.Reference<T> registerMapping(int id, ResourceKey<T> k, T value, Lifecycle lifecycle) {
        // There is no frozen state, so registration only fails on a duplicate key or value.
        // Minecraft throws IllegalStateException once the registry is frozen.
        if (byLocation.containsKey(k.location())) throw new IllegalStateException("Adding duplicate key '" + k + "' to registry");
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        Holder.Reference<T> holder = Holder.Reference.createStandAlone(asLookup(), k);
        holder.bindValue(value);
        while (byId.size() <= id) byId.add(null);
        byId.set(id, holder);
        toId.put(value, id);
        byLocation.put(k.location(), holder);
        byKey.put(k, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Override public synchronized Holder.Reference<T> register(ResourceKey<T> k, T value, Lifecycle lifecycle) {
        return registerMapping(byId.size(), k, value, lifecycle);
    }

    @Override public boolean isEmpty() { return byKey.isEmpty(); }
    @Override public ResourceLocation getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().location(); }
    @Override public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    @Override public int getId(T value) { Integer i = toId.get(value); return i == null ? -1 : i; }
    @Override public T byId(int id) { return id >= 0 && id < byId.size() && byId.get(id) != null ? byId.get(id).value() : null; }
    @Override public int size() { return byKey.size(); }
    @Override public T get(ResourceKey<T> k) { Holder.Reference<T> h = k == null ? null : byKey.get(k); return h == null ? null : h.value(); }
    @Override public T get(ResourceLocation id) { Holder.Reference<T> h = id == null ? null : byLocation.get(id); return h == null ? null : h.value(); }
    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
    @Override public Set<ResourceKey<T>> registryKeySet() { return Collections.unmodifiableSet(byKey.keySet()); }
    @Override public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> m = new LinkedHashMap<>();
        byKey.forEach((k, h) -> m.put(k, h.value()));
        return Collections.unmodifiableSet(m.entrySet());
    }
    @Override public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }
    @Override public boolean containsKey(ResourceKey<T> k) { return byKey.containsKey(k); }
    @Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> k) { return Optional.ofNullable(byKey.get(k)); }
    @Override public Optional<Holder.Reference<T>> getHolder(int id) { return id >= 0 && id < byId.size() ? Optional.ofNullable(byId.get(id)) : Optional.empty(); }
    @Override public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> h = byValue.get(value); return h != null ? h : Holder.direct(value); }
    @Override public Stream<Holder.Reference<T>> holders() { return new ArrayList<>(byKey.values()).stream(); }
    /**
     * Iterates in key insertion order. Minecraft iterates in numeric id order, which gives the
     * same order only while ids come from register and not from registerMapping calls with
     * out-of-order ids.
     */
    @Override public Iterator<T> iterator() { return byKey.values().stream().map(Holder.Reference::value).collect(Collectors.toList()).iterator(); }

    @Override public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return List.copyOf(tags.getOrDefault(tag, List.of())); }
    public Stream<TagKey<T>> getTagNames() { return tags.keySet().stream(); }
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
        tags.clear();
        byKey.values().forEach(h -> h.bindTags(Set.of()));
        Map<Holder.Reference<T>, List<TagKey<T>>> perHolder = new IdentityHashMap<>();
        newTags.forEach((tag, holders) -> {
            tags.put(tag, new ArrayList<>(holders));
            for (Holder<T> h : holders) if (h instanceof Holder.Reference<T> r) perHolder.computeIfAbsent(r, x -> new ArrayList<>()).add(tag);
        });
        perHolder.forEach(Holder.Reference::bindTags);
    }
    public void addToTag(TagKey<T> tag, T value) {
        Holder<T> h = wrapAsHolder(value);
        tags.computeIfAbsent(tag, t -> new ArrayList<>()).add(h);
        if (h instanceof Holder.Reference<T> r) {
            Set<TagKey<T>> s = new java.util.HashSet<>();
            r.tags().forEach(s::add);
            s.add(tag);
            r.bindTags(s);
        }
    }

    private HolderLookup.RegistryLookup<T> lookup;
    @Override public HolderLookup.RegistryLookup<T> asLookup() {
        if (lookup == null) {
            lookup = new HolderLookup.RegistryLookup<>() {
                @Override public ResourceKey<? extends Registry<? extends T>> key() { return key; }
                @Override public Stream<Holder.Reference<T>> listElements() { return holders(); }
                @Override public Stream<HolderSet.Named<T>> listTags() { return tags.keySet().stream().map(this::named); }
                @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return getHolder(k); }
                @Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.of(named(tag)); }
                // Each call builds a fresh snapshot of the tag, so a set obtained before bindTags
                // keeps its old contents. Minecraft keeps one named set per tag, creates it on
                // demand and rebinds it in place.
                private HolderSet.Named<T> named(TagKey<T> tag) { return new HolderSet.Named<>(tag, tags.getOrDefault(tag, List.of())); }
            };
        }
        return lookup;
    }

    @Override public String toString() { return "Registry[" + key + "]"; }
}
