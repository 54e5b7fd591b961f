// Stand-in for Minecraft 1.20.1 net.minecraft.server.packs.PackResources: read access to a pack's files.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public interface PackResources extends AutoCloseable {
    Optional<InputStream> getRootResource(String... path) throws IOException;
    Optional<InputStream> getResource(PackType type, ResourceLocation id) throws IOException;
    String packId();
    @Override void close();
}
