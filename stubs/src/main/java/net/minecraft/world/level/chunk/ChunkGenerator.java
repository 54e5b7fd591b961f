// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.chunk.ChunkGenerator: generates nothing; height queries read the level's blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    /**
     * Fixed here, as are getGenDepth and getSeaLevel; in Minecraft all three are abstract and each
     * generator supplies its own.
     */
    public int getMinY() { return -64; }
    public int m_142062_() { return getMinY(); }
    public int getGenDepth() { return 384; }
    public int m_6331_() { return getGenDepth(); }
    public int getSeaLevel() { return 63; }
    public int m_6337_() { return getSeaLevel(); }

    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return level instanceof LevelReader r ? r.getHeight(type, x, z) : level.getMinBuildHeight();
    }
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return getBaseHeight(x, z, type, level, random); }
    public int getFirstFreeHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return getBaseHeight(x, z, type, level, random); }
    public int m_223221_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return getFirstFreeHeight(x, z, type, level, random); }
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return getBaseHeight(x, z, type, level, random) - 1; }
    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return getFirstOccupiedHeight(x, z, type, level, random); }
}
