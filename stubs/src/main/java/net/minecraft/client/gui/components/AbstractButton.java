// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.components.AbstractButton: a widget pressed by click or Enter/Space.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (active && visible && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            // No click sound plays here, unlike Minecraft.
            onPress();
            return true;
        }
        return false;
    }
}
