// Stand-in for Minecraft 1.20.1 net.minecraft.server.ServerAdvancementManager: the server's advancements by id, loaded from the classpath's data folders (or added).
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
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
        try {
            for (URL url : Collections.list(loader.getResources("data"))) {
                Path data;
                if ("jar".equals(url.getProtocol())) {
                    FileSystem fs;
                    try { fs = FileSystems.newFileSystem(url.toURI(), Map.of()); } catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(url.toURI()); }
                    data = fs.getPath("/data");
                } else {
                    data = Path.of(url.toURI());
                }
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        Path rel = data.relativize(file);
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("advancements")) continue;
                        String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                        found.put(new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5)), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the advancements on the classpath", e);
        }
        found.keySet().forEach(id -> load(id, found));
    }

    private Advancement load(ResourceLocation id, Map<ResourceLocation, JsonObject> found) {
        if (advancements.containsKey(id)) return advancements.get(id);
        JsonObject json = found.get(id);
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
