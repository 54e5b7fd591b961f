// Stand-in for Forge 1.20.1 net.minecraftforge.common.IExtensibleEnum: marks an enum that gains constants through a static create method.
package net.minecraftforge.common;

public interface IExtensibleEnum {
    default void init() {
    }
}
