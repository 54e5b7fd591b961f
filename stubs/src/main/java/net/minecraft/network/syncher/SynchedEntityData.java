// Stand-in for Minecraft 1.20.1 net.minecraft.network.syncher.SynchedEntityData: real map of accessor -> value (no network sync).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        synchronized (ENTITY_ID_POOL) {
            int id = 0;
            for (Class<?> c = owner.getSuperclass(); c != null && c != Object.class; c = c.getSuperclass()) {
                Integer used = ENTITY_ID_POOL.get(c);
                if (used != null) {
                    id = used + 1;
                    break;
                }
            }
            // No upper bound is checked on the id, unlike Minecraft, which throws an
            // IllegalArgumentException once the id would pass 254.
            if (ENTITY_ID_POOL.containsKey(owner)) id = Math.max(id, ENTITY_ID_POOL.get(owner) + 1);
            ENTITY_ID_POOL.put(owner, id);
            return serializer.m_135021_(id);
        }
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return m_135353_(owner, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { define(key, value); }

    public <T> void define(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        values.put(key.m_135015_(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) throw new IllegalArgumentException("Unknown key " + key + " for " + entity);
        return (T) values.get(key.m_135015_());
    }

    public <T> T get(EntityDataAccessor<T> key) { return m_135370_(key); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { set(key, value); }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        if (!java.util.Objects.equals(values.get(key.m_135015_()), value)) {
            values.put(key.m_135015_(), value);
            // Nothing here ever clears this flag again, unlike Minecraft, where packing the dirty
            // values resets it.
            dirty = true;
            entity.m_7350_(key);
        }
    }

    public boolean m_135388_() { return isEmpty(); }

    public boolean isEmpty() { return values.isEmpty(); }

    public boolean m_135352_() { return isDirty(); }

    public boolean isDirty() { return dirty; }

    public static class Builder {
        private final Entity entity;
        private final SynchedEntityData data;

        public Builder(Entity entity) { this(entity, new SynchedEntityData(entity)); }

        public Builder(Entity entity, SynchedEntityData data) {
            this.entity = entity;
            this.data = data;
        }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (!data.values.containsKey(key.m_135015_())) data.define(key, value);
            return this;
        }

        public SynchedEntityData build() { return data; }
    }
}
