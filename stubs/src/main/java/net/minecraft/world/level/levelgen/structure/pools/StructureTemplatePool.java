// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool: a named jigsaw pool (no templates are loaded).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplatePool {
    public static final Codec<Holder<StructureTemplatePool>> CODEC = ResourceLocation.CODEC.xmap(id -> Holder.direct(new StructureTemplatePool(id)), h -> h.value().getName());
    public static final Codec<Holder<StructureTemplatePool>> f_210555_ = CODEC;
    private final ResourceLocation name;

    public StructureTemplatePool(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }
    /**
     * Always 0 here, where the game counts the pool's templates.
     */
    public int size() { return 0; }
}
