// Stand-in for Minecraft 1.20.1 net.minecraft.client.KeyboardHandler: routes a key event to the open screen or the key mappings, then posts InputEvent.Key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // action: 0 release, 1 press, 2 repeat (GLFW values).
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        // The window argument is ignored; the game handles only events for its own window and also
        // runs debug and function-key actions not done here.
        Screen screen = minecraft.screen;
        boolean handled = false;
        if (screen != null) {
            if (action == 1 || action == 2) {
                handled = screen.m_7933_(key, scanCode, modifiers);
            } else if (action == 0) {
                handled = screen.m_7920_(key, scanCode, modifiers);
            }
        }
        InputConstants.Key inputKey = InputConstants.getKey(key, scanCode);
        if (action == 0) {
            KeyMapping.set(inputKey, false);
        } else if (!handled && minecraft.screen == null) {
            KeyMapping.set(inputKey, true);
            if (action == 1) {
                KeyMapping.click(inputKey);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
