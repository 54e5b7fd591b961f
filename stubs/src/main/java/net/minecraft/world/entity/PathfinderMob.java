// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.PathfinderMob: a mob that paths (no pathfinding runs).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public float m_21692_(BlockPos pos) { return getWalkTargetValue(pos); }

    public float getWalkTargetValue(BlockPos pos) { return getWalkTargetValue(pos, level()); }

    public float m_5610_(BlockPos pos, LevelReader level) { return getWalkTargetValue(pos, level); }

    public float getWalkTargetValue(BlockPos pos, LevelReader level) { return 0.0F; }

    public boolean m_21691_() { return isPathFinding(); }

    /**
     * Always false here; Minecraft reports whether the navigation still has a path to follow.
     */
    public boolean isPathFinding() { return false; }
}
