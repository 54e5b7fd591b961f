// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.attributes.DefaultAttributes: attribute suppliers per entity type (vanilla map, then Forge's EntityAttributeCreationEvent map).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
    /**
     * Vanilla fills a fixed, immutable map of vanilla mob types when the class loads, whereas this
     * map starts empty and only put adds entries.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static AttributeSupplier fallback;

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) { return getSupplier(type); }

    /** Types nobody registered get every vanilla attribute at its default value (the game would refuse them). */
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) s = ForgeHooks.getAttributesView().get(type);
        if (s != null) return s;
        if (fallback == null) {
            Attributes.MAX_HEALTH.getDescriptionId();
            AttributeSupplier.Builder b = AttributeSupplier.builder();
            for (Attribute a : BuiltInRegistries.ATTRIBUTE) b.add(a);
            fallback = b.build();
        }
        return fallback;
    }

    public static boolean m_22301_(EntityType<?> type) { return hasSupplier(type); }

    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type) || ForgeHooks.getAttributesView().containsKey(type); }
}
