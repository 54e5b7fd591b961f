// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.properties.BlockSetType: the wood/stone family of doors and buttons.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType STONE = new BlockSetType("stone");
    public static final BlockSetType OAK = new BlockSetType("oak");
}
