// Stand-in for Minecraft 1.20.1 net.minecraft.tags.EntityTypeTags: entity type tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> UNDEAD = create("undead");

    static {
        // Set in code; Minecraft loads tag members from data packs.
        UNDEAD.add(EntityType.ZOMBIE, EntityType.ZOMBIE_VILLAGER, EntityType.GIANT);
    }

    private EntityTypeTags() {}

    private static TagKey<EntityType<?>> create(String name) { return TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("minecraft", name)); }
}
