/*
 * Registers one structure type, "land_structures", backed by LandStructures.CODEC, in a deferred
 * register for the "mastersword" namespace; register(bus) attaches it to the mod event bus.
 */
package net.elmeno.mastersword.structures;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructureTypes {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "mastersword");
    /**
     * The outer lambda is the register's supplier and the inner lambda is the StructureType
     * itself, whose single method returns the codec.
     */
    public static final RegistryObject<StructureType<LandStructures>> LAND_STRUCTURES = STRUCTURE_TYPES.register("land_structures", () -> () -> LandStructures.CODEC);

    public static void register(IEventBus bus) {
        STRUCTURE_TYPES.register(bus);
    }
}
