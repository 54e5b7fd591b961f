// Stand-in for Minecraft 1.20.1 net.minecraft.core.Direction: the six block faces with axis, steps and rotations.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    private final int data3d;
    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int data3d, int opposite, int data2d, String name, AxisDirection ad, Axis axis, Vec3i normal) {
        this.data3d = data3d; this.oppositeIndex = opposite; this.data2d = data2d; this.name = name;
        this.axisDirection = ad; this.axis = axis; this.normal = normal;
    }

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    public int get3DDataValue() { return data3d; }
    public int get2DDataValue() { return data2d; }
    public int m_122411_() { return get3DDataValue(); }
    public int m_122416_() { return get2DDataValue(); }
    public AxisDirection getAxisDirection() { return axisDirection; }
    public AxisDirection m_122421_() { return axisDirection; }
    public Direction getOpposite() { return values()[oppositeIndex]; }
    public Direction m_122424_() { return getOpposite(); }
    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }
    public Direction getCounterClockWise() {
        return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH; default -> throw new IllegalStateException("Unable to get CCW facing of " + this); };
    }
    public Direction m_122427_() { return getClockWise(); }
    public Direction m_122428_() { return getCounterClockWise(); }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public int m_122429_() { return getStepX(); }
    public int m_122430_() { return getStepY(); }
    public int m_122431_() { return getStepZ(); }
    public org.joml.Vector3f step() { return new org.joml.Vector3f(getStepX(), getStepY(), getStepZ()); }
    public org.joml.Vector3f m_253071_() { return step(); }
    public String getName() { return name; }
    public String m_122433_() { return name; }
    public String getSerializedName() { return name; }
    public Axis getAxis() { return axis; }
    public Axis m_122434_() { return axis; }
    public Vec3i getNormal() { return normal; }
    public Vec3i m_122436_() { return normal; }
    public float toYRot() { return (float) ((data2d & 3) * 90); }
    public float m_122435_() { return toYRot(); }

    public static Direction byName(String name) {
        for (Direction d : values()) if (d.name.equals(name)) return d;
        return null;
    }
    public static Direction m_122402_(String name) { return byName(name); }
    public static Direction from3DDataValue(int i) { return values()[Math.abs(i % 6)]; }
    public static Direction m_122376_(int i) { return from3DDataValue(i); }
    public static Direction from2DDataValue(int i) { return BY_2D[Math.abs(i % 4)]; }
    public static Direction m_122407_(int i) { return from2DDataValue(i); }
    public static Direction fromYRot(double yRot) { return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
    public static Direction m_122364_(double yRot) { return fromYRot(yRot); }
    public static Direction fromAxisAndDirection(Axis axis, AxisDirection ad) {
        for (Direction d : values()) if (d.axis == axis && d.axisDirection == ad) return d;
        throw new IllegalArgumentException("No such direction: " + axis + " " + ad);
    }
    public static Direction m_122387_(Axis axis, AxisDirection ad) { return fromAxisAndDirection(axis, ad); }
    public static Direction fromNormal(int x, int y, int z) {
        for (Direction d : values()) if (d.getStepX() == x && d.getStepY() == y && d.getStepZ() == z) return d;
        return null;
    }
    public static Direction getNearest(double x, double y, double z) {
        // Because the search starts from negative infinity, the zero vector (0, 0, 0) picks DOWN,
        // the first face with a product of 0. Minecraft starts from Float.MIN_VALUE and answers
        // NORTH for that vector, and it computes the products in float.
        Direction best = NORTH; double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double v = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (v > max) { max = v; best = d; }
        }
        return best;
    }
    public static Direction m_122372_(double x, double y, double z) { return getNearest(x, y, z); }
    public static Direction getRandom(RandomSource random) { return values()[random.nextInt(6)]; }
    public static Direction m_235672_(RandomSource random) { return getRandom(random); }
    public static Direction get(AxisDirection ad, Axis axis) { return fromAxisAndDirection(axis, ad); }
    public static Direction m_122390_(AxisDirection ad, Axis axis) { return get(ad, axis); }
    public static Stream<Direction> stream() { return Arrays.stream(values()); }

    @Override public String toString() { return name; }

    public enum Axis implements Predicate<Direction> {
        X("x") { @Override public int choose(int x, int y, int z) { return x; } @Override public double choose(double x, double y, double z) { return x; } },
        Y("y") { @Override public int choose(int x, int y, int z) { return y; } @Override public double choose(double x, double y, double z) { return y; } },
        Z("z") { @Override public int choose(int x, int y, int z) { return z; } @Override public double choose(double x, double y, double z) { return z; } };

        private final String name;
        Axis(String name) { this.name = name; }
        public String getName() { return name; }
        public String getSerializedName() { return name; }
        public boolean isVertical() { return this == Y; }
        public boolean isHorizontal() { return this != Y; }
        public boolean m_122478_() { return isVertical(); }
        public boolean m_122479_() { return isHorizontal(); }
        public abstract int choose(int x, int y, int z);
        public abstract double choose(double x, double y, double z);
        @Override public boolean test(Direction d) { return d != null && d.getAxis() == this; }
        public Plane getPlane() { return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL; }
        public static Axis getRandom(RandomSource random) { return values()[random.nextInt(3)]; }
        @Override public String toString() { return name; }
    }

    public enum AxisDirection {
        POSITIVE(1, "Towards positive"), NEGATIVE(-1, "Towards negative");
        private final int step;
        private final String name;
        AxisDirection(int step, String name) { this.step = step; this.name = name; }
        public int getStep() { return step; }
        public int m_122540_() { return step; }
        public String getName() { return name; }
        public AxisDirection opposite() { return this == POSITIVE ? NEGATIVE : POSITIVE; }
        @Override public String toString() { return name; }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(new Direction[]{NORTH, EAST, SOUTH, WEST}),
        VERTICAL(new Direction[]{UP, DOWN});
        private final Direction[] faces;
        Plane(Direction[] faces) { this.faces = faces; }
        public Direction getRandomDirection(RandomSource random) { return faces[random.nextInt(faces.length)]; }
        public Direction m_235690_(RandomSource random) { return getRandomDirection(random); }
        @Override public boolean test(Direction d) { return d != null && Arrays.asList(faces).contains(d); }
        @Override public Iterator<Direction> iterator() { return List.of(faces).iterator(); }
        public Stream<Direction> stream() { return Arrays.stream(faces); }
        public List<Direction> shuffledCopy(RandomSource random) {
            List<Direction> list = new java.util.ArrayList<>(List.of(faces));
            for (int i = list.size() - 1; i > 0; i--) java.util.Collections.swap(list, i, random.nextInt(i + 1));
            return list;
        }
    }
}
