// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.animal.horse.Variant: horse coat colours.
package net.minecraft.world.entity.animal.horse;

public enum Variant {
    WHITE, CREAMY, CHESTNUT, BROWN, BLACK, GRAY, DARK_BROWN;

    public int getId() {
        return ordinal();
    }

    public static Variant byId(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
