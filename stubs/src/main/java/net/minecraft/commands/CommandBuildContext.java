// Stand-in for Minecraft 1.20.1 net.minecraft.commands.CommandBuildContext: registry access for building command arguments.
package net.minecraft.commands;

import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface CommandBuildContext {
    <T> HolderLookup<T> holderLookup(ResourceKey<? extends Registry<T>> registry);

    /**
     * Takes no feature flags, unlike Minecraft's simple, which also filters each lookup by the
     * enabled features.
     */
    static CommandBuildContext simple(HolderLookup.Provider provider) {
        return new CommandBuildContext() {
            @Override public <T> HolderLookup<T> holderLookup(ResourceKey<? extends Registry<T>> registry) { return provider.lookupOrThrow(registry); }
        };
    }

    /** A context over the built-in registries. */
    static CommandBuildContext builtIn() {
        return new CommandBuildContext() {
            @Override public <T> HolderLookup<T> holderLookup(ResourceKey<? extends Registry<T>> registry) {
                Registry<T> r = BuiltInRegistries.byKey(registry);
                return Optional.ofNullable(r).map(Registry::asLookup).orElseThrow(() -> new IllegalStateException("Unknown registry " + registry));
            }
        };
    }
}
