// Stand-in for NeoForge net.neoforged.neoforge.client.extensions.common.IClientItemExtensions: same hooks as Forge's IClientItemExtensions.
package net.neoforged.neoforge.client.extensions.common;

public interface IClientItemExtensions extends net.minecraftforge.client.extensions.common.IClientItemExtensions {
}
