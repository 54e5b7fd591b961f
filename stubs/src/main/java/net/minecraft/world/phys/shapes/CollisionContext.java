// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.shapes.CollisionContext: who asks for a shape, only members the mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext empty() { return () -> null; }
    static CollisionContext m_82749_() { return empty(); }
    static CollisionContext of(Entity e) { return () -> e; }
    static CollisionContext m_82750_(Entity e) { return of(e); }

    Entity getEntity();
}
