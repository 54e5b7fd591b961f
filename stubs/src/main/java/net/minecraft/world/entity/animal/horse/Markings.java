// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.animal.horse.Markings: horse coat markings.
package net.minecraft.world.entity.animal.horse;

public enum Markings {
    NONE, WHITE, WHITE_FIELD, WHITE_DOTS, BLACK_DOTS;

    public int getId() {
        return ordinal();
    }

    public static Markings byId(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
