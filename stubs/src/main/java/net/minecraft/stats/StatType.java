// Stand-in for Minecraft 1.20.1 net.minecraft.stats.StatType: a kind of statistic over values of a registry; makes one Stat per value.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.core.Registry;

public class StatType<T> {
    private final Registry<T> registry;
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public StatType(Registry<T> registry) { this.registry = registry; }

    public Registry<T> m_12893_() { return getRegistry(); }

    public Registry<T> getRegistry() { return registry; }

    public boolean m_12897_(T value) { return contains(value); }

    public boolean contains(T value) { return map.containsKey(value); }

    public Stat<T> m_12902_(T value) { return get(value); }

    public synchronized Stat<T> get(T value) { return map.computeIfAbsent(value, v -> new Stat<>(this, v)); }
}
