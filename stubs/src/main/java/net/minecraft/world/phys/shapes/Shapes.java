// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.shapes.Shapes: shape factory and joins over box lists, only members the mod calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape m_83040_() { return empty(); }
    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape m_83144_() { return block(); }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return create(new AABB(x1, y1, z1, x2, y2, z2));
    }
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) { return box(x1, y1, z1, x2, y2, z2); }
    public static VoxelShape create(AABB a) { return new VoxelShape(List.of(a)); }
    public static VoxelShape m_83064_(AABB a) { return create(a); }
    public static VoxelShape or(VoxelShape a, VoxelShape b) { return join(a, b, BooleanOp.OR); }
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { return or(a, b); }
    public static VoxelShape or(VoxelShape a, VoxelShape... more) {
        VoxelShape r = a;
        for (VoxelShape s : more) r = or(r, s);
        return r;
    }
    public static VoxelShape m_83124_(VoxelShape a, VoxelShape... more) { return or(a, more); }

    /**
     * Joins whole boxes, not voxels: OR concatenates the lists, AND keeps each overlapping pair's
     * intersection, and ONLY_FIRST drops every box of a that overlaps b. A 0..1 cube minus the box
     * x 0.5..1.5 (same y and z) gives empty here, while Minecraft keeps the x 0..0.5 half.
     */
    public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
        boolean keepA = op.apply(true, false), keepB = op.apply(false, true), keepBoth = op.apply(true, true);
        List<AABB> out = new ArrayList<>();
        if (keepA && keepB && keepBoth) {
            out.addAll(a.toAabbs()); out.addAll(b.toAabbs());
        } else if (keepA && !keepB) {
            if (keepBoth || b.isEmpty()) out.addAll(a.toAabbs());
            else for (AABB x : a.toAabbs()) if (b.toAabbs().stream().noneMatch(x::intersects)) out.add(x);
        } else if (keepB && !keepA) {
            if (keepBoth || a.isEmpty()) out.addAll(b.toAabbs());
            else for (AABB x : b.toAabbs()) if (a.toAabbs().stream().noneMatch(x::intersects)) out.add(x);
        } else if (keepBoth) {
            for (AABB x : a.toAabbs()) for (AABB y : b.toAabbs()) if (x.intersects(y)) out.add(x.intersect(y));
        }
        return new VoxelShape(out);
    }
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) { return join(a, b, op); }
    public static VoxelShape joinUnoptimized(VoxelShape a, VoxelShape b, BooleanOp op) { return join(a, b, op); }
    public static VoxelShape m_83148_(VoxelShape a, VoxelShape b, BooleanOp op) { return join(a, b, op); }

    @FunctionalInterface
    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
