// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.pathfinder.PathComputationType: plain host-game type, only members the mod calls.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {
    LAND, WATER, AIR
}
