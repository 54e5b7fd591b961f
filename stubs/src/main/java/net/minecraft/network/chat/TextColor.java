// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.TextColor: an RGB text colour, optionally named.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) { this.value = value & 0xFFFFFF; this.name = name; }
    private TextColor(int value) { this(value, null); }

    public int getValue() { return value; }
    public String serialize() { return name != null ? name : String.format("#%06X", value); }
    public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? new TextColor(f.getColor(), f.getName()) : null; }
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb); }
    public static TextColor parseColor(String s) {
        if (s.startsWith("#")) {
            try { return fromRgb(Integer.parseInt(s.substring(1), 16)); } catch (NumberFormatException e) { return null; }
        }
        ChatFormatting f = ChatFormatting.getByName(s);
        return f == null ? null : fromLegacyFormat(f);
    }
    public int m_131265_() { return value; }
    public static TextColor m_131270_(ChatFormatting f) { return fromLegacyFormat(f); }
    public static TextColor m_131266_(int rgb) { return fromRgb(rgb); }
    @Override public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return serialize(); }
}
