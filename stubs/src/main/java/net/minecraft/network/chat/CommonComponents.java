// Stand-in for Minecraft 1.20.1 net.minecraft.network.chat.CommonComponents: shared component constants.
package net.minecraft.network.chat;

/**
 * Holds only some of Minecraft's constants; GUI_BACK, for one, is absent.
 */
public class CommonComponents {
    public static final Component EMPTY = Component.empty();
    public static final Component SPACE = Component.literal(" ");
    public static final Component NEW_LINE = Component.literal("\n");
    public static final Component GUI_DONE = Component.translatable("gui.done");
    public static final Component GUI_CANCEL = Component.translatable("gui.cancel");
    public static final Component GUI_YES = Component.translatable("gui.yes");
    public static final Component GUI_NO = Component.translatable("gui.no");
}
