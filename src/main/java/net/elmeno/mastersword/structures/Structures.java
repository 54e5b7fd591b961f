/*
 * Exposes the mod's structure types, adding two to ModStructureTypes' register and reusing its
 * land entry.
 */
package net.elmeno.mastersword.structures;

import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's structure types. They share ModStructureTypes' register, so every id is registered
 * once.
 */
public class Structures {
    public static final RegistryObject<StructureType<LandStructures>> LAND_STRUCTURES = ModStructureTypes.LAND_STRUCTURES;

    /**
     * The inner lambda is the StructureType itself, and its codec() returns FaroreMaze.CODEC.
     */
    public static final RegistryObject<StructureType<FaroreMaze>> FARORE_MAZE =
            ModStructureTypes.STRUCTURE_TYPES.register("farore_maze", () -> () -> FaroreMaze.CODEC);

    public static final RegistryObject<StructureType<TempleOfTime>> TEMPLE_OF_TIME =
            ModStructureTypes.STRUCTURE_TYPES.register("temple_of_time", () -> () -> TempleOfTime.CODEC);

    /**
     * Calling this loads the class first, so both register calls above run before the register is
     * attached.
     */
    public static void register(IEventBus eventBus) {
        ModStructureTypes.register(eventBus);
    }
}
