// Stand-in for Minecraft 1.20.1 net.minecraft.tags.TagLoader: reads the tag files data/<namespace>/<directory>/<path>.json (here
// from the classpath) and puts the registry values they name into their tags; "#" references, entries
// written as objects and "replace" are not read.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import net.minecraft.core.Registry;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.ResourceLocation;

public final class TagLoader {
    private TagLoader() {}

    public static <T> void loadFromClasspath(ClassLoader loader, Registry<T> registry, String directory) {
        FileToIdConverter.json(directory).listMatchingResourceStacks(loader).forEach((id, files) -> {
            TagKey<T> tag = TagKey.create(registry.key(), id);
            for (JsonElement file : files) {
                for (JsonElement value : file.getAsJsonObject().getAsJsonArray("values")) {
                    ResourceLocation name = value.isJsonPrimitive() ? ResourceLocation.tryParse(value.getAsString()) : null;
                    if (name != null && registry.containsKey(name) && !tag.contains(registry.get(name))) tag.add(registry.get(name));
                }
            }
        });
    }
}
