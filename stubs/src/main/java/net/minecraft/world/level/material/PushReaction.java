// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.PushReaction: plain host-game type, only members the mod calls.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
