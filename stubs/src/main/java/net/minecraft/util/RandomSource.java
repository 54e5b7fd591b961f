// Stand-in for Minecraft 1.20.1 net.minecraft.util.RandomSource: seedable random numbers (backed by java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * Seeds a plain java.util.Random from another new Random's nextLong(); Minecraft's create()
     * builds its own legacy random source seeded from its unique-seed generator.
     */
    static RandomSource create() { return new JavaRandomSource(new Random().nextLong()); }
    static RandomSource create(long seed) { return new JavaRandomSource(seed); }
    /**
     * Gives the same kind of source as create(); Minecraft returns a separate single-threaded
     * implementation here.
     */
    static RandomSource createNewThreadLocalInstance() { return create(); }
    /**
     * Gives the same kind of source as create(); Minecraft returns a distinct thread-safe legacy
     * implementation here.
     */
    static RandomSource createThreadSafe() { return create(); }
    static RandomSource m_216327_() { return create(); }
    static RandomSource m_216335_(long seed) { return create(seed); }

    RandomSource fork();
    void setSeed(long seed);
    int nextInt();
    int nextInt(int bound);
    long nextLong();
    boolean nextBoolean();
    float nextFloat();
    double nextDouble();
    double nextGaussian();

    default int nextInt(int origin, int bound) {
        if (origin >= bound) throw new IllegalArgumentException("bound - origin is non positive");
        return origin + nextInt(bound - origin);
    }
    default int nextIntBetweenInclusive(int min, int max) { return nextInt(max - min + 1) + min; }
    default double triangle(double center, double spread) { return center + spread * (nextDouble() - nextDouble()); }
    default void consumeCount(int count) { for (int i = 0; i < count; i++) nextInt(); }

    default RandomSource m_213769_() { return fork(); }
    default void m_188584_(long seed) { setSeed(seed); }
    default int m_188502_() { return nextInt(); }
    default int m_188503_(int bound) { return nextInt(bound); }
    default long m_188505_() { return nextLong(); }
    default boolean m_188499_() { return nextBoolean(); }
    default float m_188501_() { return nextFloat(); }
    default double m_188500_() { return nextDouble(); }
    default double m_188583_() { return nextGaussian(); }
    default int m_216332_(int origin, int bound) { return nextInt(origin, bound); }
    default int m_216339_(int min, int max) { return nextIntBetweenInclusive(min, max); }
    default double m_216328_(double center, double spread) { return triangle(center, spread); }
    default void m_190110_(int count) { consumeCount(count); }

    class JavaRandomSource implements RandomSource {
        private final Random random;
        public JavaRandomSource(long seed) { this.random = new Random(seed); }
        @Override public RandomSource fork() { return new JavaRandomSource(random.nextLong()); }
        @Override public void setSeed(long seed) { random.setSeed(seed); }
        @Override public int nextInt() { return random.nextInt(); }
        @Override public int nextInt(int bound) { return random.nextInt(bound); }
        @Override public long nextLong() { return random.nextLong(); }
        @Override public boolean nextBoolean() { return random.nextBoolean(); }
        @Override public float nextFloat() { return random.nextFloat(); }
        @Override public double nextDouble() { return random.nextDouble(); }
        @Override public double nextGaussian() { return random.nextGaussian(); }
    }
}
