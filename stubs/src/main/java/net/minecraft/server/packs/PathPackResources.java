// Stand-in for Minecraft 1.20.1 net.minecraft.server.packs.PathPackResources: a pack read from a folder.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.Pack;

public class PathPackResources implements PackResources {
    private final PackLocationInfo location;
    private final Path root;

    public PathPackResources(PackLocationInfo location, Path root) { this.location = location; this.root = root; }

    public Path getRoot() { return root; }
    @Override public Optional<InputStream> getRootResource(String... path) throws IOException {
        Path p = root;
        for (String s : path) p = p.resolve(s);
        // The stream is opened at once here, while Minecraft returns a supplier that opens it
        // later, or null for a missing file.
        return Files.isRegularFile(p) ? Optional.of(Files.newInputStream(p)) : Optional.empty();
    }
    @Override public Optional<InputStream> getResource(PackType type, ResourceLocation id) throws IOException {
        Path p = root.resolve(type.getDirectory()).resolve(id.getNamespace()).resolve(id.getPath());
        return Files.isRegularFile(p) ? Optional.of(Files.newInputStream(p)) : Optional.empty();
    }
    @Override public String packId() { return location.id(); }
    public PackLocationInfo location() { return location; }
    @Override public void close() { }

    public static class PathResourcesSupplier implements Pack.ResourcesSupplier {
        private final Path content;
        public PathResourcesSupplier(Path content) { this.content = content; }
        public Path content() { return content; }
        @Override public PackResources openPrimary(PackLocationInfo location) { return new PathPackResources(location, content); }
        @Override public PackResources openFull(PackLocationInfo location, Pack.Metadata metadata) { return openPrimary(location); }
    }
}
