// Stand-in for Forge 1.20.1 net.minecraftforge.client.event.RegisterGuiOverlaysEvent: registers HUD overlays (kept in GuiOverlayManager).
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterGuiOverlaysEvent extends Event implements IModBusEvent {
    public RegisterGuiOverlaysEvent() {
    }

    private static ResourceLocation id(String id) {
        return new ResourceLocation(ModLoadingContext.get().getActiveNamespace(), id);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        GuiOverlayManager.add(-1, new NamedGuiOverlay(id(id), overlay));
    }

    public void registerBelowAll(String id, IGuiOverlay overlay) {
        GuiOverlayManager.add(0, new NamedGuiOverlay(id(id), overlay));
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int i = GuiOverlayManager.getOverlays().indexOf(GuiOverlayManager.findOverlay(other));
        GuiOverlayManager.add(i < 0 ? -1 : i + 1, new NamedGuiOverlay(id(id), overlay));
    }

    public void registerBelow(ResourceLocation other, String id, IGuiOverlay overlay) {
        int i = GuiOverlayManager.getOverlays().indexOf(GuiOverlayManager.findOverlay(other));
        GuiOverlayManager.add(Math.max(i, 0), new NamedGuiOverlay(id(id), overlay));
    }
}
