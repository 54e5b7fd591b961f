// Stand-in for Forge 1.20.1 net.minecraftforge.common.capabilities.ICapabilityProviderImpl: provider that can be invalidated and revived.
package net.minecraftforge.common.capabilities;

public interface ICapabilityProviderImpl<B extends ICapabilityProviderImpl<B>> extends ICapabilityProvider {
    void invalidateCaps();

    void reviveCaps();
}
