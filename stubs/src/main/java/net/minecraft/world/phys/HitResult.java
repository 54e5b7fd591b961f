// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.HitResult: where a ray hit, only members the mod calls.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) { this.f_82445_ = location; }

    public double distanceTo(Entity e) { return f_82445_.distanceToSqr(e.m_20185_(), e.m_20186_(), e.m_20189_()); }
    public double m_82448_(Entity e) { return distanceTo(e); }
    public abstract Type getType();
    public Type m_6662_() { return getType(); }
    public Vec3 getLocation() { return f_82445_; }
    public Vec3 m_82450_() { return getLocation(); }

    public enum Type { MISS, BLOCK, ENTITY }
}
