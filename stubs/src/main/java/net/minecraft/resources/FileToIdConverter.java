// Stand-in for Minecraft 1.20.1 net.minecraft.resources.FileToIdConverter: the files data/<namespace>/<prefix>/<path><extension>
// by id; here listed from the classpath's data folders (the data packs a server starts with) in place of a resource manager.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class FileToIdConverter {
    private final String prefix;
    private final String extension;

    public FileToIdConverter(String prefix, String extension) {
        this.prefix = prefix;
        this.extension = extension;
    }

    public static FileToIdConverter json(String prefix) { return new FileToIdConverter(prefix, ".json"); }

    /** Every matching JSON file on the classpath by id; an id found in several classpath entries keeps each, in classpath order. */
    public Map<ResourceLocation, List<JsonElement>> listMatchingResourceStacks(ClassLoader loader) {
        Map<ResourceLocation, List<JsonElement>> found = new LinkedHashMap<>();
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
                    for (Path file : files.filter(f -> f.toString().endsWith(extension)).sorted().toList()) {
                        String rel = data.relativize(file).toString().replace('\\', '/');
                        int slash = rel.indexOf('/');
                        if (slash < 0 || !rel.startsWith(prefix + "/", slash + 1)) continue;
                        String path = rel.substring(slash + prefix.length() + 2, rel.length() - extension.length());
                        // Each matching file is parsed to JSON as soon as it is found, so a
                        // malformed file throws at this point. The stack holds JsonElements, not
                        // the Resource entries that Minecraft returns and opens later.
                        found.computeIfAbsent(new ResourceLocation(rel.substring(0, slash), path), id -> new ArrayList<>())
                                .add(JsonParser.parseString(Files.readString(file)));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read data/*/" + prefix + " on the classpath", e);
        }
        return found;
    }
}
