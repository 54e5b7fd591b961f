// Stand-in for Minecraft 1.20.1 net.minecraft.core.BlockPos: immutable block position (SRG and Mojang names).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public static final BlockPos f_121853_ = ZERO;
    private static final int XZ_BITS = 26, Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1, Y_MASK = (1L << Y_BITS) - 1;

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(Vec3i v) { this(v.getX(), v.getY(), v.getZ()); }

    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static BlockPos containing(Position p) { return containing(p.x(), p.y(), p.z()); }
    public static BlockPos m_274561_(double x, double y, double z) { return containing(x, y, z); }
    public static BlockPos m_274446_(Position p) { return containing(p); }

    public static long asLong(int x, int y, int z) {
        return ((long) x & XZ_MASK) << (Y_BITS + XZ_BITS) | ((long) z & XZ_MASK) << Y_BITS | ((long) y & Y_MASK);
    }
    public static int getX(long packed) { return (int) (packed << (64 - XZ_BITS - Y_BITS - XZ_BITS) >> (64 - XZ_BITS)); }
    public static int getY(long packed) { return (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS)); }
    public static int getZ(long packed) { return (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS)); }
    public static BlockPos of(long packed) { return new BlockPos(getX(packed), getY(packed), getZ(packed)); }
    public static BlockPos m_122022_(long packed) { return of(packed); }
    public long asLong() { return asLong(getX(), getY(), getZ()); }
    public long m_121878_() { return asLong(); }

    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        return betweenClosed(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()),
                Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
    }
    /**
     * Builds every position up front as its own immutable BlockPos, with x changing fastest, then
     * z, then y; Minecraft instead yields one reused MutableBlockPos lazily, with x fastest, then
     * y, then z. For corners (0,0,0) and (1,1,1) this gives (0,0,0), (1,0,0), (0,0,1), (1,0,1),
     * then the y=1 layer, and a kept element stays valid without calling immutable().
     */
    public static Iterable<BlockPos> betweenClosed(int x0, int y0, int z0, int x1, int y1, int z1) {
        List<BlockPos> list = new ArrayList<>();
        for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) for (int x = x0; x <= x1; x++) list.add(new BlockPos(x, y, z));
        return list;
    }
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { return betweenClosed(a, b); }
    public static Iterable<BlockPos> m_121976_(int x0, int y0, int z0, int x1, int y1, int z1) { return betweenClosed(x0, y0, z0, x1, y1, z1); }
    /**
     * Each element is a separate BlockPos, whereas Minecraft's stream hands out its single reused
     * mutable cursor.
     */
    public static Stream<BlockPos> betweenClosedStream(BlockPos a, BlockPos b) {
        List<BlockPos> list = new ArrayList<>();
        betweenClosed(a, b).forEach(list::add);
        return list.stream();
    }
    public static Stream<BlockPos> m_121990_(BlockPos a, BlockPos b) { return betweenClosedStream(a, b); }

    @Override public BlockPos offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
    public BlockPos offset(double dx, double dy, double dz) { return offset((int) Math.floor(dx), (int) Math.floor(dy), (int) Math.floor(dz)); }
    @Override public BlockPos offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
    @Override public BlockPos subtract(Vec3i v) { return offset(-v.getX(), -v.getY(), -v.getZ()); }
    @Override public BlockPos multiply(int f) { return new BlockPos(getX() * f, getY() * f, getZ() * f); }
    public BlockPos m_7918_(int dx, int dy, int dz) { return offset(dx, dy, dz); }
    public BlockPos m_121955_(Vec3i v) { return offset(v); }
    public BlockPos m_121996_(Vec3i v) { return subtract(v); }
    @Override public BlockPos above() { return relative(Direction.UP); }
    @Override public BlockPos above(int n) { return relative(Direction.UP, n); }
    @Override public BlockPos below() { return relative(Direction.DOWN); }
    @Override public BlockPos below(int n) { return relative(Direction.DOWN, n); }
    @Override public BlockPos north() { return relative(Direction.NORTH); }
    public BlockPos north(int n) { return relative(Direction.NORTH, n); }
    @Override public BlockPos south() { return relative(Direction.SOUTH); }
    public BlockPos south(int n) { return relative(Direction.SOUTH, n); }
    @Override public BlockPos west() { return relative(Direction.WEST); }
    public BlockPos west(int n) { return relative(Direction.WEST, n); }
    @Override public BlockPos east() { return relative(Direction.EAST); }
    public BlockPos east(int n) { return relative(Direction.EAST, n); }
    @Override public BlockPos relative(Direction d) { return relative(d, 1); }
    @Override public BlockPos relative(Direction d, int n) {
        return n == 0 ? this : new BlockPos(getX() + d.getStepX() * n, getY() + d.getStepY() * n, getZ() + d.getStepZ() * n);
    }
    public BlockPos relative(Direction.Axis axis, int n) {
        return n == 0 ? this : new BlockPos(getX() + (axis == Direction.Axis.X ? n : 0), getY() + (axis == Direction.Axis.Y ? n : 0), getZ() + (axis == Direction.Axis.Z ? n : 0));
    }
    public BlockPos m_7494_() { return above(); }
    public BlockPos m_6630_(int n) { return above(n); }
    public BlockPos m_7495_() { return below(); }
    public BlockPos m_6625_(int n) { return below(n); }
    public BlockPos m_122012_() { return north(); }
    public BlockPos m_122013_(int n) { return north(n); }
    public BlockPos m_122019_() { return south(); }
    public BlockPos m_122020_(int n) { return south(n); }
    public BlockPos m_122024_() { return west(); }
    public BlockPos m_122025_(int n) { return west(n); }
    public BlockPos m_122029_() { return east(); }
    public BlockPos m_122030_(int n) { return east(n); }
    public BlockPos m_121945_(Direction d) { return relative(d); }
    public BlockPos m_5484_(Direction d, int n) { return relative(d, n); }
    public BlockPos m_5487_(Direction.Axis axis, int n) { return relative(axis, n); }
    @Override public BlockPos cross(Vec3i v) { return new BlockPos(super.cross(v)); }
    public BlockPos atY(int y) { return new BlockPos(getX(), y, getZ()); }
    public BlockPos m_175288_(int y) { return atY(y); }
    public BlockPos immutable() { return this; }
    public BlockPos m_7949_() { return immutable(); }
    public MutableBlockPos mutable() { return new MutableBlockPos(getX(), getY(), getZ()); }
    public MutableBlockPos m_122032_() { return mutable(); }
    public Vec3 getCenter() { return new Vec3(getX() + 0.5, getY() + 0.5, getZ() + 0.5); }
    public Vec3 m_252807_() { return getCenter(); }

    @Override public String toString() { return "BlockPos{x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "}"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { this(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

        @Override public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
        @Override public BlockPos relative(Direction d, int n) { return new BlockPos(getX() + d.getStepX() * n, getY() + d.getStepY() * n, getZ() + d.getStepZ() * n); }
        @Override public BlockPos relative(Direction.Axis axis, int n) { return new BlockPos(this).relative(axis, n); }
        @Override public BlockPos multiply(int f) { return new BlockPos(getX() * f, getY() * f, getZ() * f); }
        @Override public BlockPos atY(int y) { return new BlockPos(getX(), y, getZ()); }

        public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public MutableBlockPos set(double x, double y, double z) { return set((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
        public MutableBlockPos set(Vec3i v) { return set(v.getX(), v.getY(), v.getZ()); }
        public MutableBlockPos set(long packed) { return set(getX(packed), getY(packed), getZ(packed)); }
        public MutableBlockPos setWithOffset(Vec3i v, int dx, int dy, int dz) { return set(v.getX() + dx, v.getY() + dy, v.getZ() + dz); }
        public MutableBlockPos setWithOffset(Vec3i v, Direction d) { return set(v.getX() + d.getStepX(), v.getY() + d.getStepY(), v.getZ() + d.getStepZ()); }
        public MutableBlockPos move(Direction d) { return move(d, 1); }
        public MutableBlockPos move(Direction d, int n) { return set(getX() + d.getStepX() * n, getY() + d.getStepY() * n, getZ() + d.getStepZ() * n); }
        public MutableBlockPos move(int dx, int dy, int dz) { return set(getX() + dx, getY() + dy, getZ() + dz); }
        public MutableBlockPos move(Vec3i v) { return move(v.getX(), v.getY(), v.getZ()); }
        @Override public MutableBlockPos setX(int x) { this.x = x; return this; }
        @Override public MutableBlockPos setY(int y) { this.y = y; return this; }
        @Override public MutableBlockPos setZ(int z) { this.z = z; return this; }
        public MutableBlockPos m_122178_(int x, int y, int z) { return set(x, y, z); }
        public MutableBlockPos m_122169_(double x, double y, double z) { return set(x, y, z); }
        public MutableBlockPos m_122190_(Vec3i v) { return set(v); }
        public MutableBlockPos m_122154_(Vec3i v, Direction d) { return setWithOffset(v, d); }
        public MutableBlockPos m_122159_(Vec3i v, int dx, int dy, int dz) { return setWithOffset(v, dx, dy, dz); }
        public MutableBlockPos m_122173_(Direction d) { return move(d); }
        public MutableBlockPos m_122175_(Direction d, int n) { return move(d, n); }
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return move(dx, dy, dz); }
        public MutableBlockPos m_142451_(int x) { return setX(x); }
        public MutableBlockPos m_142448_(int y) { return setY(y); }
        public MutableBlockPos m_142443_(int z) { return setZ(z); }
        @Override public BlockPos immutable() { return new BlockPos(this); }
    }
}
