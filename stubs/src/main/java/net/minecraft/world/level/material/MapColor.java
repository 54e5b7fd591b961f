// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.MapColor: a map colour id with its RGB value.
package net.minecraft.world.level.material;

public final class MapColor {
    private static final MapColor[] MATERIAL_COLORS = new MapColor[64];
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor GRASS = new MapColor(1, 8368696);
    public static final MapColor SAND = new MapColor(2, 16247203);
    public static final MapColor FIRE = new MapColor(4, 16711680);
    public static final MapColor ICE = new MapColor(5, 10526975);
    public static final MapColor METAL = new MapColor(6, 10987431);
    public static final MapColor PLANT = new MapColor(7, 31744);
    public static final MapColor SNOW = new MapColor(8, 16777215);
    public static final MapColor DIRT = new MapColor(10, 9923917);
    public static final MapColor STONE = new MapColor(11, 7368816);
    public static final MapColor WATER = new MapColor(12, 4210943);
    public static final MapColor WOOD = new MapColor(13, 9402184);
    public static final MapColor QUARTZ = new MapColor(14, 16776437);
    public static final MapColor COLOR_LIGHT_BLUE = new MapColor(17, 6724056);
    public static final MapColor COLOR_YELLOW = new MapColor(18, 15066419);
    public static final MapColor COLOR_GREEN = new MapColor(27, 6717235);
    public static final MapColor COLOR_BLACK = new MapColor(29, 1644825);
    public static final MapColor GOLD = new MapColor(30, 16445005);
    public static final MapColor DIAMOND = new MapColor(31, 6085589);
    public static final MapColor EMERALD = new MapColor(33, 55610);
    public static final MapColor DEEPSLATE = new MapColor(59, 6579300);
    public static final MapColor f_283743_ = COLOR_LIGHT_BLUE;
    public static final MapColor f_283750_ = COLOR_YELLOW;
    public static final MapColor f_283784_ = COLOR_GREEN;
    public static final MapColor f_283818_ = COLOR_BLACK;
    public static final MapColor f_283832_ = GOLD;
    public static final MapColor f_283913_ = EMERALD;
    public static final MapColor f_283916_ = DIAMOND;

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id; this.col = col;
        MATERIAL_COLORS[id] = this;
    }

    /**
     * An id with no colour declared in this class, such as 3, gives NONE, whereas the game has a
     * colour at 3 and at many other ids.
     */
    public static MapColor byId(int id) { return MATERIAL_COLORS[id] == null ? NONE : MATERIAL_COLORS[id]; }
}
