// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.npc.VillagerType: villager biome type, named constants.
package net.minecraft.world.entity.npc;

public final class VillagerType {
    public static final VillagerType f_35821_ = new VillagerType("plains");
    public static final VillagerType PLAINS = f_35821_;

    private final String name;

    public VillagerType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
