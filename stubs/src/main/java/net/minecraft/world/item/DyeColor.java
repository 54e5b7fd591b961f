// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.DyeColor: the 16 dye colours with id and name.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE(0, "white"), ORANGE(1, "orange"), MAGENTA(2, "magenta"), LIGHT_BLUE(3, "light_blue"), YELLOW(4, "yellow"),
    LIME(5, "lime"), PINK(6, "pink"), GRAY(7, "gray"), LIGHT_GRAY(8, "light_gray"), CYAN(9, "cyan"), PURPLE(10, "purple"),
    BLUE(11, "blue"), BROWN(12, "brown"), GREEN(13, "green"), RED(14, "red"), BLACK(15, "black");

    /**
     * Only id and name are kept here. Minecraft's enum also carries texture, map, firework and
     * text colours.
     */
    private final int id;
    private final String name;

    DyeColor(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int m_41060_() { return getId(); }

    public int getId() { return id; }

    public String m_41065_() { return getName(); }

    public String getName() { return name; }

    public static DyeColor m_41053_(int id) { return byId(id); }

    public static DyeColor byId(int id) { return id >= 0 && id < values().length ? values()[id] : WHITE; }
}
