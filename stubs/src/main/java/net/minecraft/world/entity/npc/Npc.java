// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.npc.Npc: marker for non-player characters.
package net.minecraft.world.entity.npc;

public interface Npc {
}
