// Stand-in for Minecraft 1.20.1 net.minecraft.core.Holder: a registry value with its key and tags (or a direct value).
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    boolean isBound();
    boolean is(ResourceLocation id);
    boolean is(ResourceKey<T> key);
    boolean is(Predicate<ResourceKey<T>> predicate);
    boolean is(TagKey<T> tag);
    Stream<TagKey<T>> tags();
    Optional<ResourceKey<T>> unwrapKey();
    Kind kind();

    default T m_203334_() { return value(); }
    default boolean m_203633_() { return isBound(); }
    default boolean m_203373_(ResourceLocation id) { return is(id); }
    default boolean m_203565_(ResourceKey<T> key) { return is(key); }
    default boolean m_203656_(TagKey<T> tag) { return is(tag); }
    default Stream<TagKey<T>> m_203616_() { return tags(); }
    default Optional<ResourceKey<T>> m_203543_() { return unwrapKey(); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }
    static <T> Holder<T> m_205709_(T value) { return direct(value); }

    enum Kind { REFERENCE, DIRECT }

    record Direct<T>(T value) implements Holder<T> {
        @Override public boolean isBound() { return true; }
        @Override public boolean is(ResourceLocation id) { return false; }
        @Override public boolean is(ResourceKey<T> key) { return false; }
        @Override public boolean is(Predicate<ResourceKey<T>> predicate) { return false; }
        @Override public boolean is(TagKey<T> tag) { return false; }
        @Override public Stream<TagKey<T>> tags() { return Stream.of(); }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
        @Override public Kind kind() { return Kind.DIRECT; }
    }

    class Reference<T> implements Holder<T> {
        private final HolderOwner<T> owner;
        private Set<TagKey<T>> tags = Set.of();
        private ResourceKey<T> key;
        private T value;

        protected Reference(HolderOwner<T> owner, ResourceKey<T> key, T value) { this.owner = owner; this.key = key; this.value = value; }

        public static <T> Reference<T> createStandAlone(HolderOwner<T> owner, ResourceKey<T> key) { return new Reference<>(owner, key, null); }
        public static <T> Reference<T> createIntrusive(HolderOwner<T> owner, T value) { return new Reference<>(owner, null, value); }

        public ResourceKey<T> key() {
            if (key == null) throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + owner);
            return key;
        }
        public ResourceKey<T> m_205785_() { return key(); }
        @Override public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
            return value;
        }
        @Override public boolean isBound() { return key != null && value != null; }
        @Override public boolean is(ResourceLocation id) { return key().location().equals(id); }
        @Override public boolean is(ResourceKey<T> k) { return key() == k; }
        @Override public boolean is(Predicate<ResourceKey<T>> predicate) { return predicate.test(key()); }
        @Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        @Override public Stream<TagKey<T>> tags() { return tags.stream(); }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
        @Override public Kind kind() { return Kind.REFERENCE; }
        /**
         * Compares owners by identity instead of asking the owner's canSerializeIn as Minecraft
         * does. The two agree only for owners that keep HolderOwner's default check.
         */
        public boolean canSerializeIn(HolderOwner<T> o) { return owner == o; }
        /**
         * Rebinding simply overwrites the key. Minecraft throws IllegalStateException when a
         * holder that already has a different key is rebound.
         */
        void bindKey(ResourceKey<T> k) { this.key = k; }
        /**
         * Any value overwrites the old one. Minecraft throws IllegalStateException when an
         * intrusive holder is rebound to a different value.
         */
        void bindValue(T v) { this.value = v; }
        void bindTags(java.util.Collection<TagKey<T>> t) { this.tags = Set.copyOf(t); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
