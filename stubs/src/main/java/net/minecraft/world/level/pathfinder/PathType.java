// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.pathfinder.PathType: plain host-game type, only members the mod calls.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    BLOCKED, OPEN, WALKABLE, WATER, WATER_BORDER, LAVA, DANGER_FIRE, DAMAGE_FIRE
}
