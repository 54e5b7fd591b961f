// Stand-in for Minecraft 1.20.1 net.minecraft.tags.BlockTags: block tags the mod names, the pickaxe's (+ Forge's create).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    /**
     * This class adds no blocks to these tags; Minecraft fills them from data packs.
     */
    public static final TagKey<Block> f_144284_ = bind("needs_diamond_tool");
    public static final TagKey<Block> NEEDS_DIAMOND_TOOL = f_144284_;
    public static final TagKey<Block> f_144285_ = bind("needs_iron_tool");
    public static final TagKey<Block> NEEDS_IRON_TOOL = f_144285_;
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = bind("mineable/pickaxe");

    private BlockTags() {}

    private static TagKey<Block> bind(String name) { return create(new ResourceLocation("minecraft", name)); }

    public static TagKey<Block> create(ResourceLocation location) { return TagKey.create(Registries.BLOCK, location); }
}
