/*
 * Registers the source and flowing fairy water fluids and the shared ForgeFlowingFluid.Properties
 * that links them to the fluid type, block and bucket. The two RegistryObjects and the properties
 * refer to each other. This works because the suppliers read FAIRY_WATER_FLUID_PROPERTIES only
 * when the registry fires, after static initialization has set the field.
 */
package net.elmeno.mastersword.fluid;

import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "mastersword");

    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }

    /**
     * Uses the same name as the fluid type, "fairy_water_fluid", but in the fluid registry, so the
     * two don't clash.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_FAIRY_WATER = FLUIDS.register("fairy_water_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.FAIRY_WATER_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_FAIRY_WATER = FLUIDS.register("flowing_fairy_water",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.FAIRY_WATER_FLUID_PROPERTIES));

    /**
     * Takes RegistryObjects rather than resolved values, so it can be built before registration.
     * Flow reaches 4 blocks when looking for slopes, loses 1 level per block and updates every 5
     * ticks.
     */
    public static final ForgeFlowingFluid.Properties FAIRY_WATER_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            ModFluidTypes.FAIRY_WATER_FLUID_TYPE, ModFluids.SOURCE_FAIRY_WATER, ModFluids.FLOWING_FAIRY_WATER)
            .slopeFindDistance(4).levelDecreasePerBlock(1).block(ModBlocks.FAIRY_WATER_BLOCK)
            .bucket(ModItems.FAIRY_WATER_BUCKET).tickRate(5);
}
