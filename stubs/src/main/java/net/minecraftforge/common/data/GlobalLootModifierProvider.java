// Stand-in for Forge 1.20.1 net.minecraftforge.common.data.GlobalLootModifierProvider: data generator collecting named loot modifiers.
package net.minecraftforge.common.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public abstract class GlobalLootModifierProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, IGlobalLootModifier> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void start();

    public CompletableFuture<?> run() {
        toSerialize.clear();
        start();
        return CompletableFuture.completedFuture(null);
    }

    protected <T extends IGlobalLootModifier> void add(String modifier, T instance) {
        toSerialize.put(modifier, instance);
    }

    public Map<String, IGlobalLootModifier> getEntries() {
        return Collections.unmodifiableMap(toSerialize);
    }

    public String getName() {
        return "Global Loot Modifiers : " + modid;
    }
}
