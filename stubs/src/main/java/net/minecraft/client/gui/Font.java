// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Font: fixed-width metrics (6 px a character, 9 px a line); draws nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }
}
