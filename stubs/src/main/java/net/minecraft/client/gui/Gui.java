// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Gui: the in-game HUD holder; draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * The item renderer is dropped; Minecraft's Gui keeps it.
     */
    public Gui(Minecraft minecraft, net.minecraft.client.renderer.entity.ItemRenderer itemRenderer) {
        this(minecraft);
    }

    public Font getFont() {
        return minecraft.font;
    }

    public void render(GuiGraphics guiGraphics, float partialTick) {
    }
}
