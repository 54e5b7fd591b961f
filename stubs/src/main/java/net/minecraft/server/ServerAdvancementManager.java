// Stand-in for Minecraft 1.20.1 net.minecraft.server.ServerAdvancementManager: the server's advancements by id, loaded from the classpath's data folders (or added).
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public Advancement getAdvancement(ResourceLocation id) { return advancements.get(id); }
    public Advancement m_136041_(ResourceLocation id) { return getAdvancement(id); }
    public AdvancementHolder get(ResourceLocation id) { Advancement a = advancements.get(id); return a == null ? null : new AdvancementHolder(a); }
    public Collection<Advancement> getAllAdvancements() { return advancements.values(); }
    public Collection<Advancement> m_136028_() { return getAllAdvancements(); }
    public void add(Advancement advancement) { advancements.put(advancement.getId(), advancement); }

    /**
     * Loads every data/<namespace>/advancements/<path>.json on the classpath (the data packs a server starts with): its
     * criteria names, its requirements (each criterion on its own when none are given) and its parent.
     */
    public void loadFromClasspath(ClassLoader loader) {
        Map<ResourceLocation, JsonObject> found = new LinkedHashMap<>();
        FileToIdConverter.json("advancements").listMatchingResourceStacks(loader)
                .forEach((id, stack) -> found.put(id, stack.get(stack.size() - 1).getAsJsonObject()));
        found.keySet().forEach(id -> load(id, found));
    }

    private Advancement load(ResourceLocation id, Map<ResourceLocation, JsonObject> found) {
        // An id that is already present, from an earlier load or from add(), is kept and not read
        // again; Minecraft's reload replaces the whole set.
        if (advancements.containsKey(id)) return advancements.get(id);
        JsonObject json = found.get(id);
        // A parent that was not found leaves the advancement as a root, unlike Minecraft, which
        // drops an advancement whose parent cannot be resolved.
        Advancement parent = json.has("parent") && found.containsKey(new ResourceLocation(json.get("parent").getAsString())) ? load(new ResourceLocation(json.get("parent").getAsString()), found) : null;
        String[][] requirements;
        if (json.has("requirements")) {
            JsonArray groups = json.getAsJsonArray("requirements");
            requirements = new String[groups.size()][];
            for (int i = 0; i < groups.size(); i++) {
                JsonArray group = groups.get(i).getAsJsonArray();
                requirements[i] = new String[group.size()];
                for (int j = 0; j < group.size(); j++) requirements[i][j] = group.get(j).getAsString();
            }
        } else {
            requirements = json.getAsJsonObject("criteria").keySet().stream().map(c -> new String[] {c}).toArray(String[][]::new);
        }
        Advancement advancement = new Advancement(id, parent, requirements);
        add(advancement);
        return advancement;
    }
}
