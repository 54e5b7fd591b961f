// Stand-in for Forge 1.20.1 net.minecraftforge.client.gui.overlay.ForgeGui: the in-game Gui; a HUD render runs the registered overlays in order.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft mc) {
        super(mc);
    }

    @Override
    public void render(GuiGraphics guiGraphics, float partialTick) {
        for (NamedGuiOverlay overlay : GuiOverlayManager.getOverlays()) {
            overlay.overlay().render(this, guiGraphics, partialTick, guiGraphics.guiWidth(), guiGraphics.guiHeight());
        }
    }
}
