// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.Vec2: an immutable 2D float vector (movement input, rotations).
package net.minecraft.world.phys;

public class Vec2 {
    public static final Vec2 ZERO = new Vec2(0.0F, 0.0F);
    public final float x;
    public final float y;
    public final float f_82470_;
    public final float f_82471_;

    public Vec2(float x, float y) { this.x = x; this.y = y; this.f_82470_ = x; this.f_82471_ = y; }

    @Override public boolean equals(Object o) { return o instanceof Vec2 v && v.x == x && v.y == y; }
    @Override public int hashCode() { return 31 * Float.hashCode(x) + Float.hashCode(y); }
}
