// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.properties.Property: a named block-state property with its values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * Compared by identity here, since equals and hashCode are not overridden; Minecraft's Property
 * compares by name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }

    public String getName() { return name; }
    public String m_61708_() { return getName(); }
    public Class<T> getValueClass() { return clazz; }
    public Class<T> m_61709_() { return getValueClass(); }
    public abstract Collection<T> getPossibleValues();
    public Collection<T> m_6908_() { return getPossibleValues(); }
    public abstract String getName(T value);
    public String m_6940_(T value) { return getName(value); }
    public abstract Optional<T> getValue(String s);
    public Optional<T> m_6215_(String s) { return getValue(s); }

    @Override public String toString() { return getClass().getSimpleName() + "{name=" + name + ", clazz=" + clazz + ", values=" + getPossibleValues() + "}"; }
}
