// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.npc.InventoryCarrier: entity carrying a SimpleContainer.
package net.minecraft.world.entity.npc;

public interface InventoryCarrier {
}
