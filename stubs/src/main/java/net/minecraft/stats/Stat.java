// Stand-in for Minecraft 1.20.1 net.minecraft.stats.Stat: one statistic (a type and a value).
package net.minecraft.stats;

/**
 * Lacks the formatter and criterion base of Minecraft's Stat.
 */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    protected Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public StatType<T> m_12859_() { return getType(); }

    public StatType<T> getType() { return type; }

    public T m_12867_() { return getValue(); }

    public T getValue() { return value; }

    @Override
    public String toString() { return "Stat[" + type + ", " + value + "]"; }
}
