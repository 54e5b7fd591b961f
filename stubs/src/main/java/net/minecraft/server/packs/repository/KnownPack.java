// Stand-in for Minecraft (1.20.5+) net.minecraft.server.packs.repository.KnownPack: a pack known by namespace, id and version.
package net.minecraft.server.packs.repository;

public record KnownPack(String namespace, String id, String version) {
}
