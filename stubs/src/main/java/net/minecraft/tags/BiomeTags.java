// Stand-in for Minecraft 1.20.1 net.minecraft.tags.BiomeTags: biome tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    /**
     * This class adds no biomes; Minecraft fills it from data packs.
     */
    public static final TagKey<Biome> f_215818_ = create("is_end");
    public static final TagKey<Biome> IS_END = f_215818_;

    private BiomeTags() {}

    private static TagKey<Biome> create(String name) { return TagKey.create(Registries.BIOME, new ResourceLocation("minecraft", name)); }
}
