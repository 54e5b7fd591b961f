// Stand-in for Forge 1.20.1 net.minecraftforge.registries.RegistryManager: finds the registry for a key (vanilla ones from BuiltInRegistries, Forge-only ones made here).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Lifecycle;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    private static final Map<ResourceLocation, Registry<?>> EXTRA = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) {
        Registry<?> vanilla = BuiltInRegistries.REGISTRY.get(key.location());
        if (vanilla != null) return (Registry<T>) vanilla;
        // An unknown key gets a new empty registry here, kept for later calls, while Forge's
        // lookup gives null.
        return (Registry<T>) EXTRA.computeIfAbsent(key.location(), l -> new MappedRegistry<>(key, Lifecycle.stable()));
    }
}
