// Stand-in for Forge 1.20.1 net.minecraftforge.client.gui.overlay.GuiOverlayManager: the overlays registered, in draw order.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    public static List<NamedGuiOverlay> getOverlays() {
        return Collections.unmodifiableList(OVERLAYS);
    }

    public static NamedGuiOverlay findOverlay(ResourceLocation id) {
        for (NamedGuiOverlay o : OVERLAYS) if (o.id().equals(id)) return o;
        return null;
    }

    public static void add(int index, NamedGuiOverlay overlay) {
        OVERLAYS.add(index < 0 ? OVERLAYS.size() : index, overlay);
    }
}
