// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.WorldGenLevel: the level seen by structure placement.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();
    default long m_7328_() { return getSeed(); }
}
