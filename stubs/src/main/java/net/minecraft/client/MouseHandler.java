// Stand-in for Minecraft 1.20.1 net.minecraft.client.MouseHandler: routes a mouse button to the open screen or the key mappings, with Forge's button events.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // action: 0 release, 1 press (GLFW values).
    public void onPress(long window, int button, int action, int modifiers) {
        // The window handle is ignored here, unlike Minecraft, which handles only its own window.
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, modifiers))) {
            return;
        }
        boolean pressed = action == 1;
        if (minecraft.screen != null) {
            if (pressed) {
                minecraft.screen.mouseClicked(xpos, ypos, button);
            } else {
                minecraft.screen.mouseReleased(xpos, ypos, button);
            }
        } else {
            InputConstants.Key key = InputConstants.Type.MOUSE.getOrCreate(button);
            KeyMapping.set(key, pressed);
            if (pressed) {
                KeyMapping.click(key);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, modifiers));
    }

    public void onMove(long window, double x, double y) {
        // Only stored; Minecraft also passes moves and drags on to the open screen.
        this.xpos = x;
        this.ypos = y;
    }

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }
}
