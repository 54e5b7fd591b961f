// Stand-in for Minecraft 1.20.1 net.minecraft.core.registries.BuiltInRegistries: the built-in registries (map-backed), vanilla content fills them.
package net.minecraft.core.registries;

import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.material.Fluid;

/**
 * Holds only a subset of Minecraft's built-in registries; others, such as game events and menus,
 * are not present.
 */
public final class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> ALL = new LinkedHashMap<>();
    public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.<Registry<?>>createRegistryKey(Registries.ROOT_REGISTRY_NAME), Lifecycle.stable());

    public static final Registry<SoundEvent> SOUND_EVENT = simple(Registries.SOUND_EVENT);
    public static final DefaultedRegistry<Fluid> FLUID = defaulted(Registries.FLUID, "empty");
    public static final Registry<MobEffect> MOB_EFFECT = simple(Registries.MOB_EFFECT);
    public static final DefaultedRegistry<Block> BLOCK = defaulted(Registries.BLOCK, "air");
    public static final Registry<Enchantment> ENCHANTMENT = simple(Registries.ENCHANTMENT);
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = defaulted(Registries.ENTITY_TYPE, "pig");
    public static final DefaultedRegistry<Item> ITEM = defaulted(Registries.ITEM, "air");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = simple(Registries.PARTICLE_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = simple(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<Attribute> ATTRIBUTE = simple(Registries.ATTRIBUTE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = simple(Registries.CREATIVE_MODE_TAB);
    public static final Registry<PoiType> POINT_OF_INTEREST_TYPE = simple(Registries.POINT_OF_INTEREST_TYPE);
    public static final DefaultedRegistry<VillagerProfession> VILLAGER_PROFESSION = defaulted(Registries.VILLAGER_PROFESSION, "none");
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = simple(Registries.STRUCTURE_TYPE);
    /**
     * Minecraft 1.20.1 has no such registry.
     */
    public static final Registry<MapCodec<? extends EnchantmentEntityEffect>> ENCHANTMENT_ENTITY_EFFECT_TYPE = simple(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE);

    public static final Registry<SoundEvent> f_256894_ = SOUND_EVENT;
    public static final DefaultedRegistry<Fluid> f_257020_ = FLUID;
    public static final Registry<MobEffect> f_256974_ = MOB_EFFECT;
    public static final DefaultedRegistry<Block> f_256975_ = BLOCK;
    public static final Registry<Enchantment> f_256876_ = ENCHANTMENT;
    public static final DefaultedRegistry<EntityType<?>> f_256780_ = ENTITY_TYPE;
    public static final DefaultedRegistry<Item> f_257033_ = ITEM;
    public static final Registry<ParticleType<?>> f_257034_ = PARTICLE_TYPE;
    public static final Registry<BlockEntityType<?>> f_257049_ = BLOCK_ENTITY_TYPE;
    public static final Registry<Attribute> f_256951_ = ATTRIBUTE;
    public static final Registry<CreativeModeTab> f_279662_ = CREATIVE_MODE_TAB;

    private BuiltInRegistries() {}

    private static <T> Registry<T> simple(ResourceKey<? extends Registry<T>> key) {
        MappedRegistry<T> r = new MappedRegistry<>(key, Lifecycle.stable());
        ALL.put(key.location(), r);
        Registry.register(REGISTRY, key.location(), r);
        return r;
    }

    private static <T> DefaultedRegistry<T> defaulted(ResourceKey<? extends Registry<T>> key, String defaultId) {
        // Passes false for intrusive holders on every defaulted registry, whereas Minecraft
        // creates block, item, entity type and fluid with intrusive holders.
        DefaultedMappedRegistry<T> r = new DefaultedMappedRegistry<>(defaultId, key, Lifecycle.stable(), false);
        ALL.put(key.location(), r);
        Registry.register(REGISTRY, key.location(), r);
        return r;
    }

    /** The built-in registry for a registry key, or null when none is built in (e.g. data-driven ones). */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) ALL.get(key.location()); }

    /** Every built-in registry, in vanilla registration order. */
    public static Iterable<Registry<?>> all() { return ALL.values(); }
}
