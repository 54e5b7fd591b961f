// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.EntityHitResult: a ray hit on an entity, only members the mod calls.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) { this(entity, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_())); }
    public EntityHitResult(Entity entity, Vec3 loc) { super(loc); this.entity = entity; }

    public Entity getEntity() { return entity; }
    public Entity m_82443_() { return getEntity(); }
    @Override public Type getType() { return Type.ENTITY; }
}
