// Stand-in for Minecraft (1.20.5+) net.minecraft.server.packs.PackSelectionConfig: how a pack is selected and ordered.
package net.minecraft.server.packs;

import net.minecraft.server.packs.repository.Pack;

public record PackSelectionConfig(boolean required, Pack.Position defaultPosition, boolean fixedPosition) {
}
