// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.LevelHeightAccessor: the vertical build range (overworld: -64 to 320).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    /**
     * Fixed at 384 in this stub; in Minecraft getHeight has no default.
     */
    default int getHeight() { return 384; }
    default int m_141928_() { return getHeight(); }
    default int getMinBuildHeight() { return -64; }
    default int m_141937_() { return getMinBuildHeight(); }
    default int getMaxBuildHeight() { return getMinBuildHeight() + getHeight(); }
    default int m_151558_() { return getMaxBuildHeight(); }
    default boolean isOutsideBuildHeight(int y) { return y < getMinBuildHeight() || y >= getMaxBuildHeight(); }
    default boolean m_151562_(int y) { return isOutsideBuildHeight(y); }
}
