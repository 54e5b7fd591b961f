// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.AttributeSupplier: default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    public AttributeSupplier(Map<Attribute, Double> values) { this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values)); }

    public boolean m_22258_(Attribute attribute) { return hasAttribute(attribute); }

    public boolean hasAttribute(Attribute attribute) { return values.containsKey(attribute); }

    public double m_22245_(Attribute attribute) { return getBaseValue(attribute); }

    public double getBaseValue(Attribute attribute) {
        Double v = values.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getDescriptionId());
        return v;
    }

    public double m_22247_(Attribute attribute) { return getValue(attribute); }

    public double getValue(Attribute attribute) { return getBaseValue(attribute); }

    public Map<Attribute, Double> values() { return values; }

    @Nullable
    public AttributeInstance m_22250_(Attribute attribute) { return createInstance(attribute); }

    @Nullable
    public AttributeInstance createInstance(Attribute attribute) {
        if (!values.containsKey(attribute)) return null;
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.setBaseValue(values.get(attribute));
        return instance;
    }

    public static Builder m_22244_() { return builder(); }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> builder = new LinkedHashMap<>();

        public Builder() {}

        public Builder(AttributeSupplier base) { builder.putAll(base.values); }

        public Builder m_22266_(Attribute attribute) { return add(attribute); }

        public Builder add(Attribute attribute) { return add(attribute, attribute.m_22082_()); }

        public Builder m_22268_(Attribute attribute, double value) { return add(attribute, value); }

        public Builder add(Attribute attribute, double value) {
            builder.put(attribute, value);
            return this;
        }

        public boolean combinedAttributes() { return false; }

        public AttributeSupplier m_22265_() { return build(); }

        /**
         * The builder here stays open after build(), so later add calls still change it and any
         * next build, unlike Minecraft, whose builder throws UnsupportedOperationException when an
         * attribute is changed after build.
         */
        public AttributeSupplier build() { return new AttributeSupplier(builder); }
    }
}
