// Stand-in for Minecraft 1.20.1 net.minecraft.server.packs.repository.Pack: a discovered pack (id, title, position, resources).
package net.minecraft.server.packs.repository;

import java.io.InputStream;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final Metadata metadata;
    private final PackSelectionConfig selectionConfig;

    public Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
        this.location = location; this.resources = resources; this.metadata = metadata; this.selectionConfig = selectionConfig;
    }

    /** Null when the pack has no pack.mcmeta. */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selectionConfig) {
        try (PackResources r = resources.openPrimary(location)) {
            Optional<InputStream> meta = r.getRootResource("pack.mcmeta");
            if (meta.isEmpty()) return null;
            String text;
            try (InputStream in = meta.get()) { text = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); }
            com.google.gson.JsonObject pack = com.google.gson.JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("pack");
            // The description is read as a plain string, so an object description throws and the
            // pack is dropped, while Minecraft parses it as a text component; a missing
            // pack_format gives 0 here, where Minecraft rejects that pack.mcmeta.
            Component description = pack != null && pack.has("description") ? Component.literal(pack.get("description").getAsString()) : Component.empty();
            int format = pack != null && pack.has("pack_format") ? pack.get("pack_format").getAsInt() : 0;
            return new Pack(location, resources, new Metadata(description, format), selectionConfig);
        } catch (Exception e) {
            return null;
        }
    }

    public PackLocationInfo location() { return location; }
    public String getId() { return location.id(); }
    public Component getTitle() { return location.title(); }
    public Component getDescription() { return metadata.description(); }
    public PackSource getPackSource() { return location.source(); }
    public boolean isRequired() { return selectionConfig.required(); }
    public boolean isFixedPosition() { return selectionConfig.fixedPosition(); }
    public Position getDefaultPosition() { return selectionConfig.defaultPosition(); }
    public PackResources open() { return resources.openFull(location, metadata); }

    public enum Position {
        TOP, BOTTOM
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }

    public record Metadata(Component description, int packFormat) {
    }
}
