// Stand-in for Forge 1.20.1 net.minecraftforge.fml.ModList: ids of the mods loaded in this process.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new LinkedHashSet<>(Set.of("minecraft", "forge"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /**
     * Forge's ModList has no such setter. Here a mod id can be added or removed at any time.
     */
    public void setLoaded(String modId, boolean isLoaded) {
        if (isLoaded) loaded.add(modId);
        else loaded.remove(modId);
    }

    public int size() {
        return loaded.size();
    }
}
