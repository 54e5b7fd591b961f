// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.pathfinder.BlockPathTypes: plain host-game type, only members the mod calls.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED, OPEN, WALKABLE, WATER, WATER_BORDER, LAVA, DANGER_FIRE, DAMAGE_FIRE
}
