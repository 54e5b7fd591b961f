// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.AttributeMap: the attribute instances of one entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) { return getInstance(attribute); }

    @Nullable
    public AttributeInstance getInstance(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> supplier.createInstance(a));
    }

    public boolean m_22171_(Attribute attribute) { return hasAttribute(attribute); }

    public boolean hasAttribute(Attribute attribute) { return attributes.get(attribute) != null || supplier.hasAttribute(attribute); }

    public double m_22181_(Attribute attribute) { return getValue(attribute); }

    public double getValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.getValue() : supplier.getValue(attribute);
    }

    public double m_22185_(Attribute attribute) { return getBaseValue(attribute); }

    public double getBaseValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.getBaseValue() : supplier.getBaseValue(attribute);
    }

    /**
     * Returns every created instance; Minecraft returns only attributes marked to sync to clients.
     */
    public Collection<AttributeInstance> getSyncableAttributes() { return attributes.values(); }
}
