// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.Vec3: immutable 3D vector with real math, only members the mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

public class Vec3 implements Position {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public static final Vec3 f_82478_ = ZERO;
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x; this.f_82480_ = y; this.f_82481_ = z;
        this.x = x; this.y = y; this.z = z;
    }

    public Vec3(org.joml.Vector3f v) { this(v.x(), v.y(), v.z()); }

    public static Vec3 atLowerCornerOf(Vec3i p) { return new Vec3(p.m_123341_(), p.m_123342_(), p.m_123343_()); }
    public static Vec3 m_82528_(Vec3i p) { return atLowerCornerOf(p); }
    public static Vec3 atCenterOf(Vec3i p) { return new Vec3(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5); }
    public static Vec3 m_82512_(Vec3i p) { return atCenterOf(p); }
    public static Vec3 atBottomCenterOf(Vec3i p) { return new Vec3(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5); }
    public static Vec3 m_82539_(Vec3i p) { return atBottomCenterOf(p); }
    public static Vec3 upFromBottomCenterOf(Vec3i p, double dy) { return new Vec3(p.m_123341_() + 0.5, p.m_123342_() + dy, p.m_123343_() + 0.5); }
    public static Vec3 m_272021_(Vec3i p, double dy) { return upFromBottomCenterOf(p, dy); }

    /**
     * Uses exact Math.cos and Math.sin, while Minecraft's Mth versions read a sine lookup table,
     * so directions here can differ from the game's in the last digits.
     */
    public static Vec3 directionFromRotation(float xRot, float yRot) {
        float f = (float) Math.cos(-yRot * 0.017453292F - (float) Math.PI);
        float f1 = (float) Math.sin(-yRot * 0.017453292F - (float) Math.PI);
        float f2 = (float) -Math.cos(-xRot * 0.017453292F);
        float f3 = (float) Math.sin(-xRot * 0.017453292F);
        return new Vec3(f1 * f2, f3, f * f2);
    }
    public static Vec3 m_82498_(float xRot, float yRot) { return directionFromRotation(xRot, yRot); }

    public Vec3 vectorTo(Vec3 o) { return new Vec3(o.x - x, o.y - y, o.z - z); }
    public Vec3 m_82505_(Vec3 o) { return vectorTo(o); }
    public Vec3 normalize() { double d = Math.sqrt(x * x + y * y + z * z); return d < 1.0E-4 ? ZERO : new Vec3(x / d, y / d, z / d); }
    public Vec3 m_82541_() { return normalize(); }
    public double dot(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
    public double m_82526_(Vec3 o) { return dot(o); }
    public Vec3 cross(Vec3 o) { return new Vec3(y * o.z - z * o.y, z * o.x - x * o.z, x * o.y - y * o.x); }
    public Vec3 m_82537_(Vec3 o) { return cross(o); }
    public Vec3 subtract(Vec3 o) { return subtract(o.x, o.y, o.z); }
    public Vec3 m_82546_(Vec3 o) { return subtract(o); }
    public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }
    public Vec3 m_82492_(double dx, double dy, double dz) { return subtract(dx, dy, dz); }
    public Vec3 add(Vec3 o) { return add(o.x, o.y, o.z); }
    public Vec3 m_82549_(Vec3 o) { return add(o); }
    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 m_82520_(double dx, double dy, double dz) { return add(dx, dy, dz); }
    public boolean closerThan(Position p, double d) { return distanceToSqr(p.m_7096_(), p.m_7098_(), p.m_7094_()) < d * d; }
    public boolean m_82509_(Position p, double d) { return closerThan(p, d); }
    public double distanceTo(Vec3 o) { return Math.sqrt(distanceToSqr(o)); }
    public double m_82554_(Vec3 o) { return distanceTo(o); }
    public double distanceToSqr(Vec3 o) { return distanceToSqr(o.x, o.y, o.z); }
    public double m_82557_(Vec3 o) { return distanceToSqr(o); }
    public double distanceToSqr(double ox, double oy, double oz) { double a = ox - x, b = oy - y, c = oz - z; return a * a + b * b + c * c; }
    public double m_82531_(double ox, double oy, double oz) { return distanceToSqr(ox, oy, oz); }
    public Vec3 scale(double f) { return multiply(f, f, f); }
    public Vec3 m_82490_(double f) { return scale(f); }
    public Vec3 reverse() { return scale(-1.0); }
    public Vec3 m_82548_() { return reverse(); }
    public Vec3 multiply(Vec3 o) { return multiply(o.x, o.y, o.z); }
    public Vec3 m_82559_(Vec3 o) { return multiply(o); }
    public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }
    public Vec3 m_82542_(double fx, double fy, double fz) { return multiply(fx, fy, fz); }
    public double length() { return Math.sqrt(lengthSqr()); }
    public double m_82553_() { return length(); }
    public double lengthSqr() { return x * x + y * y + z * z; }
    public double m_82556_() { return lengthSqr(); }
    public double horizontalDistance() { return Math.sqrt(x * x + z * z); }
    public double m_165924_() { return horizontalDistance(); }
    public double horizontalDistanceSqr() { return x * x + z * z; }
    public double m_165925_() { return horizontalDistanceSqr(); }
    public Vec3 lerp(Vec3 o, double t) { return new Vec3(x + (o.x - x) * t, y + (o.y - y) * t, z + (o.z - z) * t); }
    public Vec3 m_165921_(Vec3 o, double t) { return lerp(o, t); }
    /**
     * Same formula as Minecraft's xRot, but with exact trig instead of Mth's table, as in
     * directionFromRotation; yRot and zRot below differ the same way.
     */
    public Vec3 xRot(float a) { double c = Math.cos(a), s = Math.sin(a); return new Vec3(x, y * c + z * s, z * c - y * s); }
    public Vec3 m_82496_(float a) { return xRot(a); }
    public Vec3 yRot(float a) { double c = Math.cos(a), s = Math.sin(a); return new Vec3(x * c + z * s, y, z * c - x * s); }
    public Vec3 m_82524_(float a) { return yRot(a); }
    public Vec3 zRot(float a) { double c = Math.cos(a), s = Math.sin(a); return new Vec3(x * c + y * s, y * c - x * s, z); }
    public Vec3 m_82535_(float a) { return zRot(a); }
    public org.joml.Vector3f toVector3f() { return new org.joml.Vector3f((float) x, (float) y, (float) z); }
    public org.joml.Vector3f m_252839_() { return toVector3f(); }

    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }
    @Override public double m_7096_() { return x; }
    @Override public double m_7098_() { return y; }
    @Override public double m_7094_() { return z; }

    @Override public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0;
    }
    @Override public int hashCode() { return java.util.Objects.hash(x, y, z); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
