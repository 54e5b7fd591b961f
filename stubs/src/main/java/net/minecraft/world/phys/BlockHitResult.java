// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.BlockHitResult: a ray hit on a block face, only members the mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss;
    private final boolean inside;

    public static BlockHitResult miss(Vec3 loc, Direction dir, BlockPos pos) { return new BlockHitResult(true, loc, dir, pos, false); }
    public static BlockHitResult m_82426_(Vec3 loc, Direction dir, BlockPos pos) { return miss(loc, dir, pos); }

    public BlockHitResult(Vec3 loc, Direction dir, BlockPos pos, boolean inside) { this(false, loc, dir, pos, inside); }

    private BlockHitResult(boolean miss, Vec3 loc, Direction dir, BlockPos pos, boolean inside) {
        super(loc);
        this.miss = miss; this.direction = dir; this.blockPos = pos; this.inside = inside;
    }

    public BlockHitResult withDirection(Direction d) { return new BlockHitResult(miss, f_82445_, d, blockPos, inside); }
    public BlockHitResult m_82432_(Direction d) { return withDirection(d); }
    public BlockHitResult withPosition(BlockPos p) { return new BlockHitResult(miss, f_82445_, direction, p, inside); }
    public BlockHitResult m_82430_(BlockPos p) { return withPosition(p); }
    public BlockPos getBlockPos() { return blockPos; }
    public BlockPos m_82425_() { return getBlockPos(); }
    public Direction getDirection() { return direction; }
    public Direction m_82434_() { return getDirection(); }
    public boolean isInside() { return inside; }
    public boolean m_82436_() { return isInside(); }
    @Override public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
