// Stand-in for Minecraft 1.20.1 net.minecraft.core.HolderOwner: the registry/lookup a holder belongs to.
package net.minecraft.core;

public interface HolderOwner<T> {
    default boolean canSerializeIn(HolderOwner<T> other) { return other == this; }
}
