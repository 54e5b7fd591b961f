// Stand-in for Minecraft 1.20.1 net.minecraft.network.syncher.EntityDataSerializer: value kind of a synched value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }

    default T m_7020_(T value) { return value; }

    static <T> EntityDataSerializer<T> m_238095_() { return new EntityDataSerializer<T>() {}; }

    static <T> EntityDataSerializer<T> simple() { return m_238095_(); }
}
