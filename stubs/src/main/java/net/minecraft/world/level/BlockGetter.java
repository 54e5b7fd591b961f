// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.BlockGetter: read access to blocks, block entities and fluids, with a plain block-stepping ray clip.
package net.minecraft.world.level;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
    BlockEntity getBlockEntity(BlockPos pos);
    default BlockEntity m_7702_(BlockPos pos) { return getBlockEntity(pos); }
    BlockState getBlockState(BlockPos pos);
    default BlockState m_8055_(BlockPos pos) { return getBlockState(pos); }
    default FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    default FluidState m_6425_(BlockPos pos) { return getFluidState(pos); }
    default int getLightEmission(BlockPos pos) { return getBlockState(pos).getLightEmission(); }
    default int m_7146_(BlockPos pos) { return getLightEmission(pos); }

    @SuppressWarnings("unchecked")
    default <T extends BlockEntity> Optional<T> getBlockEntity(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity be = getBlockEntity(pos);
        return be != null && be.getType() == type ? Optional.of((T) be) : Optional.empty();
    }
    default <T extends BlockEntity> Optional<T> m_141902_(BlockPos pos, BlockEntityType<T> type) { return getBlockEntity(pos, type); }

    default BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        Vec3 d = to.subtract(from);
        if (from.equals(to)) return BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to.x, to.y, to.z));
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int ex = (int) Math.floor(to.x), ey = (int) Math.floor(to.y), ez = (int) Math.floor(to.z);
        int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / d.x, tdy = sy == 0 ? Double.MAX_VALUE : sy / d.y, tdz = sz == 0 ? Double.MAX_VALUE : sz / d.z;
        double tmx = sx == 0 ? Double.MAX_VALUE : sx > 0 ? tdx * (1 - (from.x - Math.floor(from.x))) : tdx * (from.x - Math.floor(from.x));
        double tmy = sy == 0 ? Double.MAX_VALUE : sy > 0 ? tdy * (1 - (from.y - Math.floor(from.y))) : tdy * (from.y - Math.floor(from.y));
        double tmz = sz == 0 ? Double.MAX_VALUE : sz > 0 ? tdz * (1 - (from.z - Math.floor(from.z))) : tdz * (from.z - Math.floor(from.z));
        // Stepping stops after 4096 cells and then reports a miss, so longer rays can pass through
        // blocks; vanilla walks the whole segment.
        for (int guard = 0; guard < 4096; guard++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipBlock(ctx, pos, from, to);
            if (hit != null) return hit;
            if (x == ex && y == ey && z == ez) break;
            if (tmx < tmy && tmx < tmz) { if (tmx > 1) break; x += sx; tmx += tdx; }
            else if (tmy < tmz) { if (tmy > 1) break; y += sy; tmy += tdy; }
            else { if (tmz > 1) break; z += sz; tmz += tdz; }
        }
        Direction face = Math.abs(d.x) >= Math.abs(d.y) && Math.abs(d.x) >= Math.abs(d.z) ? (d.x > 0 ? Direction.WEST : Direction.EAST)
                : Math.abs(d.y) >= Math.abs(d.z) ? (d.y > 0 ? Direction.DOWN : Direction.UP) : (d.z > 0 ? Direction.NORTH : Direction.SOUTH);
        return BlockHitResult.miss(to, face, BlockPos.containing(to.x, to.y, to.z));
    }
    default BlockHitResult m_45547_(ClipContext ctx) { return clip(ctx); }

    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockState state = getBlockState(pos);
        BlockHitResult best = clipShape(ctx.getBlockShape(state, this, pos), pos, from, to);
        BlockHitResult fluid = clipShape(ctx.getFluidShape(getFluidState(pos), this, pos), pos, from, to);
        if (best == null) return fluid;
        if (fluid == null) return best;
        return from.distanceToSqr(fluid.getLocation()) < from.distanceToSqr(best.getLocation()) ? fluid : best;
    }

    private static BlockHitResult clipShape(VoxelShape shape, BlockPos pos, Vec3 from, Vec3 to) {
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (AABB box : shape.toAabbs()) {
            AABB b = box.move(pos);
            Optional<Vec3> p = b.clip(from, to);
            if (p.isEmpty()) continue;
            Vec3 v = p.get();
            double dist = from.distanceToSqr(v);
            if (dist < bestDist) {
                bestDist = dist;
                boolean inside = b.contains(from);
                best = new BlockHitResult(v, faceOf(b, v, to.subtract(from)), pos, inside);
            }
        }
        return best;
    }

    private static Direction faceOf(AABB b, Vec3 v, Vec3 d) {
        double e = 1.0E-7;
        if (Math.abs(v.x - b.minX) < e && d.x > 0) return Direction.WEST;
        if (Math.abs(v.x - b.maxX) < e && d.x < 0) return Direction.EAST;
        if (Math.abs(v.y - b.minY) < e && d.y > 0) return Direction.DOWN;
        if (Math.abs(v.y - b.maxY) < e && d.y < 0) return Direction.UP;
        if (Math.abs(v.z - b.minZ) < e && d.z > 0) return Direction.NORTH;
        if (Math.abs(v.z - b.maxZ) < e && d.z < 0) return Direction.SOUTH;
        return Math.abs(d.x) >= Math.abs(d.y) && Math.abs(d.x) >= Math.abs(d.z) ? (d.x > 0 ? Direction.WEST : Direction.EAST)
                : Math.abs(d.y) >= Math.abs(d.z) ? (d.y > 0 ? Direction.DOWN : Direction.UP) : (d.z > 0 ? Direction.NORTH : Direction.SOUTH);
    }
}
