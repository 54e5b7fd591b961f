// Stand-in for NeoForge net.neoforged.neoforge.registries.DeferredRegister: thin wrapper over the Forge DeferredRegister, same registries and RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class DeferredRegister<T> {
    private final net.minecraftforge.registries.DeferredRegister<T> forge;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) {
        this.forge = net.minecraftforge.registries.DeferredRegister.create(key, namespace);
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry.key(), namespace);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
        return new DeferredHolder<>(forge.register(name, sup));
    }

    public void register(net.minecraftforge.eventbus.api.IEventBus bus) {
        forge.register(bus);
    }

    public void register(net.neoforged.bus.api.IEventBus bus) {
        throw new UnsupportedOperationException("The stand-in loader fires RegisterEvent on the Forge mod bus: pass FMLJavaModLoadingContext.get().getModEventBus()");
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return forge.getRegistryKey();
    }
}
