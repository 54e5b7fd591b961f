// Stand-in for Minecraft 1.20.1 net.minecraft.tags.TagKey: a named tag of a registry; members are what add() put in (no data packs), mirrored into the built-in registry's tags.
package net.minecraft.tags;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new ConcurrentHashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return create(registry, location);
    }

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public ResourceKey<? extends Registry<T>> f_203867_() { return registry; }

    public ResourceLocation f_203868_() { return location; }

    public boolean m_207645_(ResourceKey<? extends Registry<?>> key) { return isFor(key); }

    public boolean isFor(ResourceKey<? extends Registry<?>> key) { return registry == key || registry.equals(key); }

    /** Stand-in for data-pack tag loading: puts values into this tag (also bound on the built-in registry's holders). */
    @SafeVarargs
    public final TagKey<T> add(T... values) {
        Set<Object> set = MEMBERS.computeIfAbsent(this, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        Collections.addAll(set, values);
        Registry<T> reg = builtInRegistry();
        if (reg instanceof MappedRegistry<T> mapped) {
            for (T value : values) if (reg.getKey(value) != null) mapped.addToTag(this, value);
        }
        return this;
    }

    /** Puts registry keys into this tag (for callers that test a value's ResourceKey). */
    @SafeVarargs
    public final TagKey<T> addKeys(ResourceKey<T>... keys) {
        Collections.addAll(MEMBERS.computeIfAbsent(this, k -> Collections.synchronizedSet(new LinkedHashSet<>())), (Object[]) keys);
        return this;
    }

    public void remove(T value) {
        Set<Object> set = MEMBERS.get(this);
        if (set != null) set.remove(value);
    }

    /** True when the value (or the value a Holder wraps) is in this tag: added here or bound on its registry holder. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean contains(Object value) {
        if (value == null) return false;
        if (value instanceof Holder holder) {
            if (holder.is(this)) return true;
            if (!holder.isBound()) return false;
            value = holder.value();
        }
        Set<Object> set = MEMBERS.get(this);
        if (set != null && set.contains(value)) return true;
        Registry reg = builtInRegistry();
        if (reg == null) return false;
        try {
            return reg.getKey(value) != null && reg.wrapAsHolder(value).is(this);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public Set<Object> getMembers() {
        Set<Object> all = new LinkedHashSet<>();
        Set<Object> set = MEMBERS.get(this);
        if (set != null) all.addAll(set);
        Registry<T> reg = builtInRegistry();
        if (reg != null) for (Holder<T> h : reg.getTagOrEmpty(this)) if (h.isBound()) all.add(h.value());
        return Collections.unmodifiableSet(all);
    }

    private Registry<T> builtInRegistry() { return BuiltInRegistries.byKey(registry); }

    @Override
    public String toString() { return "TagKey[" + registry.location() + " / " + location + "]"; }
}
