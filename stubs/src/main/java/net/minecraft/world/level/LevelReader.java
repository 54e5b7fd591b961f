// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.LevelReader: block reads plus sky and heightmap queries over the block map.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();
    default boolean m_5776_() { return isClientSide(); }
    default boolean isEmptyBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    default boolean m_46859_(BlockPos pos) { return isEmptyBlock(pos); }
    default boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y < getMaxBuildHeight(); y++) {
            if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir() && getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).canOcclude()) return false;
        }
        return true;
    }
    default boolean m_45527_(BlockPos pos) { return canSeeSky(pos); }
    /**
     * Scans the column top-down here, while Minecraft reads stored chunk heightmaps; an empty
     * column gives getMinBuildHeight().
     */
    default int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        }
        return getMinBuildHeight();
    }
    default int m_6924_(Heightmap.Types type, int x, int z) { return getHeight(type, x, z); }
    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ()); }
    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return getHeightmapPos(type, pos); }
}
