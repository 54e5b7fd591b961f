/*
 * Gives a holder one lazily created AbilityCapability and saves it to NBT and loads it back.
 * Capability queries, serializeNBT and deserializeNBT all reach the same instance through
 * createSpinAbilityCapability, so whichever runs first creates it and the rest share it.
 */
package net.elmeno.mastersword.util;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class AbilityCapabilityProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static Capability<AbilityCapability> ABILITY_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    private AbilityCapability abilityCapability = null;
    private final LazyOptional<AbilityCapability> optional = LazyOptional.of(this::createSpinAbilityCapability);

    private AbilityCapability createSpinAbilityCapability() {
        // The null check keeps one instance, so data loaded before any query stays in the object
        // that queries later return.
        if(abilityCapability == null) {
            this.abilityCapability = new AbilityCapability();
        }

        return this.abilityCapability;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, Direction side) {
        // Uses a reference comparison, so only this exact capability object matches and any other
        // request gets an empty optional.
        if(cap == ABILITY_CAPABILITY) {
            return optional.cast();
        }

        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createSpinAbilityCapability().saveNBTData(nbt);
        return nbt;
    }



    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createSpinAbilityCapability().loadNBTData(nbt);
    }
}
