// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.properties.AttachFace: which face a button or lever sits on.
package net.minecraft.world.level.block.state.properties;

public enum AttachFace implements net.minecraft.util.StringRepresentable {
    FLOOR("floor"), WALL("wall"), CEILING("ceiling");

    private final String name;

    AttachFace(String name) { this.name = name; }

    @Override public String getSerializedName() { return name; }
}
