// Stand-in for Forge 1.20.1 net.minecraftforge.client.gui.overlay.ForgeGui: the in-game Gui that overlays draw into.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class ForgeGui extends Gui {
    public ForgeGui(Minecraft mc) {
        super(mc);
    }
}
