// Stand-in for Forge 1.20.1 net.minecraftforge.fml.ModLoadingContext: the active mod; collects its config registrations.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeNamespace = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public String getActiveNamespace() {
        return activeNamespace;
    }

    void setActiveNamespace(String namespace) {
        this.activeNamespace = namespace;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        configs.add(new ModConfig(type, spec, activeNamespace));
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
        configs.add(new ModConfig(type, spec, activeNamespace, fileName));
    }

    /**
     * Forge's ModLoadingContext keeps no such list and files each config with the active mod's
     * container. Here the configs of every mod share one list, which ModLoader.loadConfigs filters
     * by mod id.
     */
    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(configs);
    }
}
