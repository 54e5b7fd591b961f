// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.Attribute: a named attribute with a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }

    public double m_22082_() { return defaultValue; }

    public double getDefaultValue() { return defaultValue; }

    public String m_22087_() { return descriptionId; }

    public String getDescriptionId() { return descriptionId; }

    public double m_6740_(double value) { return sanitizeValue(value); }

    public double sanitizeValue(double value) { return value; }
}
