// Stand-in for Minecraft 1.20.1 net.minecraft.core.DefaultedMappedRegistry: answers the default entry for unknown ids/values.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle, boolean intrusiveHolders) {
        super(key, lifecycle, intrusiveHolders);
        this.defaultKey = new ResourceLocation(defaultKey);
    }

    @Override public ResourceLocation getDefaultKey() { return defaultKey; }
    @Override public ResourceLocation getKey(T value) { ResourceLocation id = super.getKey(value); return id == null ? defaultKey : id; }
    @Override public T get(ResourceLocation id) { T t = super.get(id); return t == null ? super.get(defaultKey) : t; }
    /**
     * getId is not overridden, so a value that is not registered gives -1 here, while Minecraft's
     * defaulted registry answers the default entry's id.
     */
    @Override public T byId(int id) { T t = super.byId(id); return t == null ? super.get(defaultKey) : t; }
}
