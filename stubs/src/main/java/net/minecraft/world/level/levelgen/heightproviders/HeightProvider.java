// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.heightproviders.HeightProvider: picks a Y for generation.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public abstract class HeightProvider {
    /**
     * Handles only plain ints, read as constant heights, and writes 0 for any other kind, unlike
     * the game's codec.
     */
    public static final Codec<HeightProvider> CODEC = Codec.INT.xmap(ConstantHeight::of, h -> h instanceof ConstantHeight c ? c.getValue() : 0);
    public static final Codec<HeightProvider> f_161970_ = CODEC;

    public abstract int sample(RandomSource random, WorldGenerationContext context);
    public int m_213859_(RandomSource random, WorldGenerationContext context) { return sample(random, context); }
}
