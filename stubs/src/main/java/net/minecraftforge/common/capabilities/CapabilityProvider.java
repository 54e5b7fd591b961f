// Stand-in for Forge 1.20.1 net.minecraftforge.common.capabilities.CapabilityProvider: base that gathers attached capabilities (AttachCapabilitiesEvent) and answers getCapability.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class CapabilityProvider<B extends ICapabilityProviderImpl<B>> implements ICapabilityProviderImpl<B> {
    private final Class<B> baseClass;
    private CapabilityDispatcher capabilities;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        capabilities = ForgeEventFactory.gatherCapabilities(baseClass, (B) this, null);
    }

    protected final CapabilityDispatcher getCapabilities() {
        return capabilities;
    }

    protected final CompoundTag serializeCaps() {
        return capabilities == null ? null : capabilities.serializeNBT();
    }

    protected final void deserializeCaps(CompoundTag tag) {
        if (capabilities != null && tag != null) capabilities.deserializeNBT(tag);
    }

    @Override
    public void invalidateCaps() {
        valid = false;
        if (capabilities != null) capabilities.invalidate();
    }

    @Override
    public void reviveCaps() {
        valid = true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return valid && capabilities != null ? capabilities.getCapability(cap, side) : LazyOptional.empty();
    }
}
