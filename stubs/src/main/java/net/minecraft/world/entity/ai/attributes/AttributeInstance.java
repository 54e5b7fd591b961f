// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.AttributeInstance: base value plus modifiers of one attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    public Attribute m_22099_() { return getAttribute(); }

    public Attribute getAttribute() { return attribute; }

    public double m_22115_() { return getBaseValue(); }

    public double getBaseValue() { return baseValue; }

    public void m_22100_(double value) { setBaseValue(value); }

    public void setBaseValue(double value) { this.baseValue = value; }

    public Collection<AttributeModifier> m_22122_() { return getModifiers(); }

    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }

    @Nullable
    public AttributeModifier m_22111_(UUID id) { return getModifier(id); }

    @Nullable
    public AttributeModifier getModifier(UUID id) { return modifiers.get(id); }

    public boolean m_22109_(AttributeModifier modifier) { return hasModifier(modifier); }

    public boolean hasModifier(AttributeModifier modifier) { return modifiers.containsKey(modifier.getId()); }

    public void m_22118_(AttributeModifier modifier) { addTransientModifier(modifier); }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22125_(AttributeModifier modifier) { addPermanentModifier(modifier); }

    /**
     * Permanent modifiers are held like transient ones here; Minecraft keeps them in a separate
     * set that is written to the save.
     */
    public void addPermanentModifier(AttributeModifier modifier) { addTransientModifier(modifier); }

    public void m_22130_(AttributeModifier modifier) { removeModifier(modifier); }

    public void removeModifier(AttributeModifier modifier) { modifiers.remove(modifier.getId()); }

    public void m_22120_(UUID id) { removeModifier(id); }

    public void removeModifier(UUID id) { modifiers.remove(id); }

    public void m_22132_() { removeModifiers(); }

    public void removeModifiers() { modifiers.clear(); }

    public double m_22135_() { return getValue(); }

    public double getValue() {
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) base += m.getAmount();
        double value = base;
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.getAmount();
        for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0D + m.getAmount();
        return attribute.sanitizeValue(value);
    }
}
