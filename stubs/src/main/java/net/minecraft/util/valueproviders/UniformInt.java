// Stand-in for Minecraft 1.20.1 net.minecraft.util.valueproviders.UniformInt: uniform int in [min, max].
package net.minecraft.util.valueproviders;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) { this.minInclusive = minInclusive; this.maxInclusive = maxInclusive; }

    public static UniformInt of(int minInclusive, int maxInclusive) {
        // Throws when max is below min; Minecraft's of() builds the provider without this check
        // and reports that case only when decoding through its codec.
        if (maxInclusive < minInclusive) throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + minInclusive + ", max_inclusive: " + maxInclusive);
        return new UniformInt(minInclusive, maxInclusive);
    }
    public static UniformInt m_146622_(int minInclusive, int maxInclusive) { return of(minInclusive, maxInclusive); }

    @Override public int sample(RandomSource random) { return Mth.randomBetweenInclusive(random, minInclusive, maxInclusive); }
    @Override public int getMinValue() { return minInclusive; }
    @Override public int getMaxValue() { return maxInclusive; }
    @Override public String toString() { return "[" + minInclusive + "-" + maxInclusive + "]"; }
}
