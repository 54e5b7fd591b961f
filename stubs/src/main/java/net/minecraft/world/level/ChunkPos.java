// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.ChunkPos: a 16x16 column position.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) { this.x = x; this.z = z; }
    public ChunkPos(BlockPos pos) { this(pos.getX() >> 4, pos.getZ() >> 4); }

    public int getMinBlockX() { return x << 4; }
    public int m_45604_() { return getMinBlockX(); }
    public int getMinBlockZ() { return z << 4; }
    public int m_45605_() { return getMinBlockZ(); }
    public int getMaxBlockX() { return (x << 4) + 15; }
    public int m_45608_() { return getMaxBlockX(); }
    public int getMaxBlockZ() { return (z << 4) + 15; }
    public int m_45609_() { return getMaxBlockZ(); }
    public int getMiddleBlockX() { return (x << 4) + 7; }
    public int m_151390_() { return getMiddleBlockX(); }
    public int getMiddleBlockZ() { return (z << 4) + 7; }
    public int m_151393_() { return getMiddleBlockZ(); }
    public BlockPos getWorldPosition() { return new BlockPos(getMinBlockX(), 0, getMinBlockZ()); }
    public BlockPos m_45615_() { return getWorldPosition(); }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
    /**
     * Hashes as 31*x+z in this stub, unlike vanilla's mixing formula, so hash-ordered collections
     * visit chunks in a different order.
     */
    @Override public int hashCode() { return 31 * x + z; }
    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
