/*
 * Attaches one lazily created SpinAbilityCapability to a holder and exposes it both through Forge
 * capability lookup and through NBT save and load. createSpinAbilityCapability builds the instance
 * on first use and returns that same object afterward, so getCapability, serializeNBT and
 * deserializeNBT all work on one shared instance.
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

public class SpinAbilityCapabilityProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

    /**
     * The token's type argument identifies the capability; getCapability compares against this
     * field by reference.
     */
    public static Capability<SpinAbilityCapability> SPIN_ABILITY_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });

    private SpinAbilityCapability abilityCapability = null;
    private final LazyOptional<SpinAbilityCapability> optional = LazyOptional.of(this::createSpinAbilityCapability);

    private SpinAbilityCapability createSpinAbilityCapability() {
        if(this.abilityCapability == null) {
            this.abilityCapability = new SpinAbilityCapability();
        }

        return this.abilityCapability;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, Direction facing) {
        // Any other capability gets an empty result, and facing is never read, so every side sees
        // the same instance.
        if(capability == SPIN_ABILITY_CAPABILITY) {
            return optional.cast();
        }

        return LazyOptional.empty();
    }

    //Writes the capability data to an NBT tag
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Going through the lazy creator means saving before any lookup still writes default
        // values instead of failing on the null field.
        createSpinAbilityCapability().saveNBTData(nbt);
        return nbt;
    }

    //Reads the capability data back from an NBT tag
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createSpinAbilityCapability().loadNBTData(nbt);
    }
}
