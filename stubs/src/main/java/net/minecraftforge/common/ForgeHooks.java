// Stand-in for Forge 1.20.1 net.minecraftforge.common.ForgeHooks: the attribute sets collected by EntityAttributeCreationEvent.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class ForgeHooks {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new HashMap<>();

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() {
        return Collections.unmodifiableMap(FORGE_ATTRIBUTES);
    }

    public static void setAttributes(Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes) {
        FORGE_ATTRIBUTES.putAll(attributes);
    }
}
