/*
 * Declares the fairy water FluidType in a DeferredRegister under the "mastersword" namespace.
 * FAIRY_WATER_FLUID_TYPE is built from a chain of FluidType.Properties and passed to the private
 * register helper. That helper wraps it in a BaseFluidType with the water textures, the fairy
 * overlay and fixed tint values. register(IEventBus) must be called with the mod event bus, or the
 * entry is never created; ModFluids refers to this entry.
 */
package net.elmeno.mastersword.fluid;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.SoundAction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

public class ModFluidTypes {
    /**
     * A ResourceLocation with no namespace falls into "minecraft", so these two point at the base
     * game's water still and flow textures.
     */
    public static final ResourceLocation WATER_STILL_RL = new ResourceLocation("block/water_still");
    public static final ResourceLocation WATER_FLOWING_RL = new ResourceLocation("block/water_flow");

    public static final ResourceLocation FAIRY_OVERLAY_RL = new ResourceLocation("mastersword", "misc/fairy_water");

    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "mastersword");

    /**
     * Light level 8 matches getLightEmission in FairyWaterLiquidBlock. The fallDistanceModifier of
     * 0.5F and pathType WATER with WATER_BORDER next to it make mobs path around it as they do
     * around water.
     */
    public static final RegistryObject<FluidType> FAIRY_WATER_FLUID_TYPE = register("fairy_water_fluid",
            FluidType.Properties.create()
                    .lightLevel(8)
                    .density(1000)
                    .viscosity(1000)
                    .temperature(800)
                    .rarity(Rarity.RARE)
                    .sound(SoundAction.get("drink"), SoundEvents.f_11970_)
                    .canSwim(true)
                    .canDrown(true)
                    .canExtinguish(true)
                    .canPushEntity(true)
                    .supportsBoating(true)
                    .canHydrate(true)
                    .fallDistanceModifier(0.5F)
                    .canConvertToSource(true)
                    .motionScale(0.014)
                    .pathType(BlockPathTypes.WATER)
                    .adjacentPathType(BlockPathTypes.WATER_BORDER));

    /**
     * The supplier runs only when the register fires, so BaseFluidType is built lazily. Every type
     * registered through this helper gets the same textures and tint. The Vector3f scales 0 to 255
     * components to 0 to 1, so 138/255f is about 0.541.
     */
    private static RegistryObject<FluidType> register(String name, FluidType.Properties properties) {
        return FLUID_TYPES.register(name,
                () -> new BaseFluidType(WATER_STILL_RL, WATER_FLOWING_RL, FAIRY_OVERLAY_RL, 0xA172ADE9, new Vector3f(54 / 255f, 138 / 255f, 224 / 255f), properties));
    }

    /**
     * Call this once during mod construction with the mod bus, before registries are filled.
     */
    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
    }
}
