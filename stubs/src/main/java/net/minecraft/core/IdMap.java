// Stand-in for Minecraft 1.20.1 net.minecraft.core.IdMap: numeric ids of a registry's values.
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T> {
    int DEFAULT = -1;
    int getId(T value);
    T byId(int id);
    int size();
    default T byIdOrThrow(int id) {
        T t = byId(id);
        if (t == null) throw new IllegalArgumentException("No value with id " + id);
        return t;
    }
}
