// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.AttributeModifier: a named change to an attribute value.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    /**
     * Same name gives same id here, so adding both to one instance throws; Minecraft picks a
     * random id.
     */
    public AttributeModifier(String name, double amount, Operation operation) { this(UUID.nameUUIDFromBytes(name.getBytes()), name, amount, operation); }

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID m_22209_() { return getId(); }

    public UUID getId() { return id; }

    public String m_22214_() { return getName(); }

    public String getName() { return name; }

    public double m_22218_() { return getAmount(); }

    public double getAmount() { return amount; }

    public Operation m_22217_() { return getOperation(); }

    public Operation getOperation() { return operation; }

    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
