// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.GameRenderer: exposes the named core shaders; a frame draws the HUD overlays and the open screen (into nothing, GUI blits kept).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.BufferBuilder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class GameRenderer {
    private GuiGraphics lastFrame;
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");
    private final Minecraft minecraft;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static ShaderInstance getPositionTexShader() {
        return POSITION_TEX;
    }

    public static ShaderInstance m_172817_() {
        return getPositionTexShader();
    }

    public static ShaderInstance getPositionColorShader() {
        return POSITION_COLOR;
    }

    public static ShaderInstance getPositionTexColorShader() {
        return POSITION_TEX_COLOR;
    }

    // One frame: the open screen renders with the mouse position scaled to GUI coordinates, as vanilla passes it.
    public void render(float partialTick, long nanoTime, boolean renderLevel) {
        // The HUD (the Gui and its overlays) is drawn under the screen while a world is loaded.
        lastFrame = new GuiGraphics(minecraft, MultiBufferSource.immediate(new BufferBuilder(256)));
        if (minecraft.level != null && minecraft.player != null) {
            minecraft.gui.render(lastFrame, partialTick);
        }
        Screen screen = minecraft.screen;
        if (screen == null) {
            return;
        }
        Window window = minecraft.getWindow();
        int mouseX = (int) (minecraft.mouseHandler.xpos() * window.getGuiScaledWidth() / window.getWidth());
        int mouseY = (int) (minecraft.mouseHandler.ypos() * window.getGuiScaledHeight() / window.getHeight());
        screen.render(lastFrame, mouseX, mouseY, partialTick);
    }

    /** The GUI drawing of the last frame rendered. */
    public GuiGraphics getLastFrame() {
        return lastFrame;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }
}
