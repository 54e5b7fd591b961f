/*
 * Sets up two deferred registers in the "mastersword" namespace, one for point-of-interest types
 * and one for villager professions, and adds a "goron_merchant" profession. Nothing is actually
 * created until register attaches both registers to the mod event bus.
 */
package net.elmeno.mastersword.villager;

import com.google.common.collect.ImmutableSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModVillagers {
    /**
     * No POI type is added to this register here, but it is still attached in register.
     */
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, "mastersword");

    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, "mastersword");

    /**
     * Both job-site predicates always return false, so no point of interest counts as this
     * profession's workstation. The two empty sets mean it requests no items and uses no extra
     * blocks.
     */
    public static final RegistryObject<VillagerProfession> GORON_MERCHANT = VILLAGER_PROFESSIONS.register("goron_merchant",
            () -> new VillagerProfession("goron_merchant", holder -> false, holder -> false,
                    ImmutableSet.of(), ImmutableSet.of(), SoundEvents.f_12572_));

    /**
     * Call this once with the mod event bus; otherwise GORON_MERCHANT never resolves to a
     * profession.
     */
    public static void register(IEventBus eventBus) {
        POI_TYPES.register(eventBus);
        VILLAGER_PROFESSIONS.register(eventBus);
    }
}
