// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.entity.LevelEntityGetter: lookup over the entities of a level.
package net.minecraft.world.level.entity;

import java.util.UUID;

public interface LevelEntityGetter<T> {
    T get(int id);
    default T m_142597_(int id) { return get(id); }
    T get(UUID id);
    default T m_142694_(UUID id) { return get(id); }
    Iterable<T> getAll();
    default Iterable<T> m_142273_() { return getAll(); }
}
