// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.Vanishable: marker for items curse of vanishing applies to.
package net.minecraft.world.item;

public interface Vanishable {
}
