// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.levelgen.RandomState: seeded noise state of world generation (holds only the seed).
package net.minecraft.world.level.levelgen;

public final class RandomState {
    private final long seed;

    public RandomState(long seed) { this.seed = seed; }

    public long seed() { return seed; }
}
