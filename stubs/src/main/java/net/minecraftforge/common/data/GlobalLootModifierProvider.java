// Stand-in for Forge 1.20.1 net.minecraftforge.common.data.GlobalLootModifierProvider: data generator writing the named loot
// modifiers (data/<modid>/loot_modifiers/<name>.json, typed by their serializer's id) and Forge's list of them.
package net.minecraftforge.common.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.serialization.Codec;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, IGlobalLootModifier> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void start();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompletableFuture<?> run(CachedOutput cache) {
        toSerialize.clear();
        start();
        Path forgePath = output.getOutputFolder(PackOutput.Target.DATA_PACK).resolve("forge/loot_modifiers/global_loot_modifiers.json");
        Path modifierFolder = output.getOutputFolder(PackOutput.Target.DATA_PACK).resolve(modid).resolve("loot_modifiers");
        List<String> entries = new ArrayList<>();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        toSerialize.forEach((name, instance) -> {
            entries.add(modid + ":" + name);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get().getKey(instance.codec()).toString());
            json.putAll((Map<String, Object>) ((Codec) instance.codec()).encodeStart(instance).result().orElseThrow());
            futures.add(DataProvider.saveStable(cache, json, modifierFolder.resolve(name + ".json")));
        });
        Map<String, Object> list = new LinkedHashMap<>();
        // The "replace" flag is always written as false in this stub, while Forge's provider lets
        // a subclass call replacing() to write true, so that the mod's list overrides the loot
        // modifier lists from earlier packs instead of being merged with them.
        list.put("replace", false);
        list.put("entries", entries);
        futures.add(DataProvider.saveStable(cache, list, forgePath));
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    protected <T extends IGlobalLootModifier> void add(String modifier, T instance) {
        toSerialize.put(modifier, instance);
    }

    public Map<String, IGlobalLootModifier> getEntries() {
        return Collections.unmodifiableMap(toSerialize);
    }

    @Override
    public String getName() {
        return "Global Loot Modifiers : " + modid;
    }
}
