// Stand-in for Forge 1.20.1 net.minecraftforge.registries.ForgeRegistry: IForgeRegistry over the same map as the vanilla Registry.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private Registry<V> registry;

    ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    public Registry<V> vanilla() {
        if (registry == null) registry = RegistryManager.getRegistry(key);
        return registry;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return key.location();
    }

    @Override
    public void register(String name, V value) {
        // A name without a namespace is parsed as given, so it gets the minecraft namespace here;
        // Forge instead prefixes it with the namespace of the mod that is loading.
        register(new ResourceLocation(name), value);
    }

    @Override
    public void register(ResourceLocation name, V value) {
        Registry.register(vanilla(), name, value);
    }

    @Override
    public boolean containsKey(ResourceLocation name) {
        return vanilla().containsKey(name);
    }

    @Override
    public boolean containsValue(V value) {
        return vanilla().getKey(value) != null;
    }

    @Override
    public boolean isEmpty() {
        return vanilla().keySet().isEmpty();
    }

    @Override
    public V getValue(ResourceLocation name) {
        return vanilla().get(name);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return vanilla().getKey(value);
    }

    @Override
    public Optional<ResourceKey<V>> getResourceKey(V value) {
        return vanilla().getResourceKey(value);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return vanilla().keySet();
    }

    @Override
    public Collection<V> getValues() {
        Collection<V> out = new ArrayList<>();
        vanilla().forEach(out::add);
        return out;
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        return vanilla().entrySet();
    }

    @Override
    public Optional<Holder<V>> getHolder(ResourceLocation location) {
        return vanilla().getHolder(ResourceKey.create(key, location)).map(h -> h);
    }

    @Override
    public Optional<Holder<V>> getHolder(V value) {
        return Optional.ofNullable(getKey(value)).flatMap(this::getHolder);
    }

    @Override
    public Codec<V> getCodec() {
        return ResourceLocation.CODEC.xmap(this::getValue, this::getKey);
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + key.location() + "]";
    }
}
