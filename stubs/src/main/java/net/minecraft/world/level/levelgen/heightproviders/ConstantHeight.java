// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.heightproviders.ConstantHeight: always the same Y.
package net.minecraft.world.level.levelgen.heightproviders;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public class ConstantHeight extends HeightProvider {
    private final int value;

    private ConstantHeight(int value) { this.value = value; }

    public static ConstantHeight of(int value) { return new ConstantHeight(value); }
    public int getValue() { return value; }
    /**
     * Ignores the context, unlike Minecraft, which resolves a VerticalAnchor against it.
     */
    @Override public int sample(RandomSource random, WorldGenerationContext context) { return value; }
}
