// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.projectile.ProjectileUtil: hit lookups along a path (plain ray steps over blocks, box tests for entities).
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public final class ProjectileUtil {
    private static final double STEP = 0.05;

    private ProjectileUtil() {
    }

    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        return getHitResultOnMoveVector(projectile, canHit);
    }

    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> canHit) {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult hit = clipBlocks(level, from, to);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        AABB searchBox = projectile.m_20191_().m_82369_(motion).m_82400_(1.0);
        EntityHitResult entityHit = m_37304_(level, projectile, from, to, searchBox, canHit);
        return entityHit != null ? entityHit : hit;
    }

    @Nullable
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB searchBox,
            Predicate<Entity> canHit) {
        return getEntityHitResult(level, projectile, from, to, searchBox, canHit);
    }

    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB searchBox,
            Predicate<Entity> canHit) {
        double best = Double.MAX_VALUE;
        Entity bestEntity = null;
        Vec3 bestPoint = null;
        for (Entity entity : level.m_6249_(projectile, searchBox, canHit)) {
            Vec3 point = clipBox(entity.m_20191_().m_82400_(0.3), from, to);
            if (point != null) {
                double distance = from.m_82557_(point);
                if (distance < best) {
                    best = distance;
                    bestEntity = entity;
                    bestPoint = point;
                }
            }
        }
        return bestEntity == null ? null : new EntityHitResult(bestEntity, bestPoint);
    }

    /** Steps along the segment and stops at the first block that is neither air nor a liquid. */
    static HitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        Vec3 delta = to.m_82546_(from);
        double length = Math.sqrt(from.m_82557_(to));
        int steps = Math.max(1, (int) Math.ceil(length / STEP));
        BlockPos previous = BlockPos.m_274446_(from);
        for (int i = 1; i <= steps; ++i) {
            Vec3 point = from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(point);
            if (pos.equals(previous)) {
                continue;
            }
            BlockState state = level.m_8055_(pos);
            // Any block that is not air or a liquid stops the path, whatever its shape. The game
            // clips against collision shapes instead, so blocks without collision, such as grass,
            // let projectiles through there.
            if (!state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock)) {
                // The location is the first sampled point inside the block, up to STEP past the
                // face, not the exact crossing the game reports.
                return new BlockHitResult(point, faceEntered(previous, pos, delta), pos, false);
            }
            previous = pos;
        }
        // This miss takes its face from faceEntered, while the game takes a miss face from the
        // overall direction of the path.
        return BlockHitResult.m_82426_(to, faceEntered(previous, BlockPos.m_274446_(to), delta), BlockPos.m_274446_(to));
    }

    private static Direction faceEntered(BlockPos from, BlockPos to, Vec3 delta) {
        if (to.m_123341_() != from.m_123341_()) {
            return to.m_123341_() > from.m_123341_() ? Direction.WEST : Direction.EAST;
        }
        if (to.m_123342_() != from.m_123342_()) {
            return to.m_123342_() > from.m_123342_() ? Direction.DOWN : Direction.UP;
        }
        if (to.m_123343_() != from.m_123343_()) {
            return to.m_123343_() > from.m_123343_() ? Direction.NORTH : Direction.SOUTH;
        }
        return delta.f_82480_ <= 0 ? Direction.UP : Direction.DOWN;
    }

    /** First point where the segment enters the box (or the start when it starts inside), or null. */
    @Nullable
    static Vec3 clipBox(AABB box, Vec3 from, Vec3 to) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] dir = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
        double enter = 0.0;
        double exit = 1.0;
        for (int axis = 0; axis < 3; ++axis) {
            if (Math.abs(dir[axis]) < 1.0E-9) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / dir[axis];
            double t2 = (max[axis] - start[axis]) / dir[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) {
                return null;
            }
        }
        return new Vec3(start[0] + dir[0] * enter, start[1] + dir[1] * enter, start[2] + dir[2] * enter);
    }
}
