// Stand-in for Minecraft 1.20.1 net.minecraft.server.packs.PackType: resource pack vs data pack.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES("assets"), SERVER_DATA("data");
    private final String directory;
    PackType(String directory) { this.directory = directory; }
    public String getDirectory() { return directory; }
}
