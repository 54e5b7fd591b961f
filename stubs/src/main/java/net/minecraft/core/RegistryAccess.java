// Stand-in for Minecraft 1.20.1 net.minecraft.core.RegistryAccess: access to registries by key.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    Frozen EMPTY = fromRegistryOfRegistries(new MappedRegistry<>(ResourceKey.createRegistryKey(new net.minecraft.resources.ResourceLocation("root")), com.mojang.serialization.Lifecycle.stable()));

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);
    Stream<RegistryEntry<?>> registries();

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }
    @Override default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }
    default <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) { return registry(key); }
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { return registryOrThrow(key); }
    /**
     * Unlike Minecraft, which freezes each registry and copies them into a new immutable access,
     * this only wraps the same access, or returns it unchanged when it is already Frozen.
     */
    default Frozen freeze() { RegistryAccess self = this; return self instanceof Frozen f ? f : new ImmutableRegistryAccess(self); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new Frozen() {
            @Override public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
                return Optional.ofNullable((Registry<E>) ((Registry) registries).get(key.location()));
            }
            @Override public Stream<RegistryEntry<?>> registries() {
                return ((Registry<Registry<?>>) (Registry) registries).stream().map(r -> new RegistryEntry<>((ResourceKey) r.key(), r));
            }
        };
    }

    interface Frozen extends RegistryAccess {
    }

    class ImmutableRegistryAccess implements Frozen {
        private final RegistryAccess delegate;
        public ImmutableRegistryAccess(RegistryAccess delegate) { this.delegate = delegate; }
        @Override public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) { return delegate.registry(key); }
        @Override public Stream<RegistryEntry<?>> registries() { return delegate.registries(); }
    }

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
    }
}
