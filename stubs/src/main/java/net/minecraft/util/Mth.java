// Stand-in for Minecraft 1.20.1 net.minecraft.util.Mth: math helpers (real math, SRG and Mojang names).
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = (float) (Math.PI / 2);
    public static final float TWO_PI = (float) (Math.PI * 2);
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);
    public static final float EPSILON = 1.0E-5F;
    public static final float SQRT_OF_TWO = (float) Math.sqrt(2.0);

    /**
     * Computes exactly with Math.sin and Math.cos, while Minecraft's Mth reads a 65536-entry
     * lookup table, so results can differ slightly from the game's.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    public static int floor(float v) { return (int) Math.floor(v); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static long lfloor(double v) { return (long) Math.floor(v); }
    public static int ceil(float v) { return (int) Math.ceil(v); }
    public static int ceil(double v) { return (int) Math.ceil(v); }
    public static float abs(float v) { return Math.abs(v); }
    public static int abs(int v) { return Math.abs(v); }
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static long clamp(long v, long min, long max) { return Math.min(Math.max(v, min), max); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double clampedLerp(double a, double b, double t) { return t < 0 ? a : t > 1 ? b : lerp(t, a, b); }
    public static float clampedLerp(float a, float b, float t) { return t < 0 ? a : t > 1 ? b : lerp(t, a, b); }
    public static double absMax(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }
    public static int floorDiv(int a, int b) { return Math.floorDiv(a, b); }
    public static boolean equal(float a, float b) { return Math.abs(b - a) < EPSILON; }
    public static boolean equal(double a, double b) { return Math.abs(b - a) < EPSILON; }
    public static int positiveModulo(int a, int b) { return Math.floorMod(a, b); }
    public static float positiveModulo(float a, float b) { return (a % b + b) % b; }
    public static double positiveModulo(double a, double b) { return (a % b + b) % b; }
    public static int wrapDegrees(int d) { int r = d % 360; if (r >= 180) r -= 360; if (r < -180) r += 360; return r; }
    public static float wrapDegrees(float d) { float r = d % 360.0F; if (r >= 180.0F) r -= 360.0F; if (r < -180.0F) r += 360.0F; return r; }
    public static double wrapDegrees(double d) { double r = d % 360.0; if (r >= 180.0) r -= 360.0; if (r < -180.0) r += 360.0; return r; }
    public static float degreesDifference(float a, float b) { return wrapDegrees(b - a); }
    public static float degreesDifferenceAbs(float a, float b) { return abs(degreesDifference(a, b)); }
    public static float rotateIfNecessary(float a, float b, float max) {
        float d = degreesDifference(a, b);
        float c = clamp(d, -max, max);
        return b - c;
    }
    public static float approach(float from, float to, float step) { step = abs(step); return from < to ? clamp(from + step, from, to) : clamp(from - step, to, from); }
    public static float approachDegrees(float from, float to, float step) { return approach(from, from + degreesDifference(from, to), step); }
    /**
     * Plain Math.atan2 here; Minecraft's Mth.atan2 is its own table-based approximation, so angles
     * can differ slightly.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static float invSqrt(float v) { return 1.0F / (float) Math.sqrt(v); }
    public static double invSqrt(double v) { return 1.0 / Math.sqrt(v); }
    /**
     * Exact here; Minecraft's fastInvSqrt uses a bit-level approximation with one Newton step, so
     * its results differ slightly.
     */
    public static double fastInvSqrt(double v) { return invSqrt(v); }
    /**
     * Exact cube root here, where Minecraft's version approximates it from the float's bits with
     * two refinement steps.
     */
    public static float fastInvCubeRoot(float v) { return (float) (1.0 / Math.cbrt(v)); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static double lerp2(double tx, double ty, double a, double b, double c, double d) { return lerp(ty, lerp(tx, a, b), lerp(tx, c, d)); }
    public static int lerpInt(float t, int a, int b) { return a + floor(t * (b - a)); }
    public static float rotLerp(float t, float a, float b) { return a + t * wrapDegrees(b - a); }
    public static float inverseLerp(float v, float a, float b) { return (v - a) / (b - a); }
    public static double inverseLerp(double v, double a, double b) { return (v - a) / (b - a); }
    public static double map(double v, double a0, double a1, double b0, double b1) { return lerp(inverseLerp(v, a0, a1), b0, b1); }
    public static float map(float v, float a0, float a1, float b0, float b1) { return lerp(inverseLerp(v, a0, a1), b0, b1); }
    public static double frac(double v) { return v - lfloor(v); }
    public static float frac(float v) { return v - floor(v); }
    public static float square(float v) { return v * v; }
    public static double square(double v) { return v * v; }
    public static int square(int v) { return v * v; }
    public static long square(long v) { return v * v; }
    public static double length(double x, double y) { return Math.sqrt(x * x + y * y); }
    public static double length(double x, double y, double z) { return Math.sqrt(x * x + y * y + z * z); }
    public static double lengthSquared(double x, double y) { return x * x + y * y; }
    public static double lengthSquared(double x, double y, double z) { return x * x + y * y + z * z; }
    public static int sign(double v) { return v == 0.0 ? 0 : v > 0.0 ? 1 : -1; }
    public static int smallestEncompassingPowerOfTwo(int v) { int i = v - 1; i |= i >> 1; i |= i >> 2; i |= i >> 4; i |= i >> 8; i |= i >> 16; return i + 1; }
    public static boolean isPowerOfTwo(int v) { return v != 0 && (v & v - 1) == 0; }
    public static int ceillog2(int v) { v = isPowerOfTwo(v) ? v : smallestEncompassingPowerOfTwo(v); return Integer.numberOfTrailingZeros(v); }
    public static int log2(int v) { return ceillog2(v) - (isPowerOfTwo(v) ? 0 : 1); }
    public static int color(float r, float g, float b) { return color(floor(r * 255.0F), floor(g * 255.0F), floor(b * 255.0F)); }
    public static int color(int r, int g, int b) { return (r << 8 | g) << 8 | b; }
    public static int hsvToRgb(float h, float s, float v) {
        int i = (int) (h * 6.0F) % 6;
        float f = h * 6.0F - i, p = v * (1.0F - s), q = v * (1.0F - f * s), t = v * (1.0F - (1.0F - f) * s);
        float r, g, b;
        switch (i) {
            case 0 -> { r = v; g = t; b = p; }
            case 1 -> { r = q; g = v; b = p; }
            case 2 -> { r = p; g = v; b = t; }
            case 3 -> { r = p; g = q; b = v; }
            case 4 -> { r = t; g = p; b = v; }
            // Any other sector lands here, unlike Minecraft, which throws for sectors outside 0 to
            // 5; e.g. h = -0.5 gives (int)(-3.0) % 6 = -3, which this stub converts as sector 5.
            default -> { r = v; g = p; b = q; }
        }
        return color(clamp((int) (r * 255.0F), 0, 255), clamp((int) (g * 255.0F), 0, 255), clamp((int) (b * 255.0F), 0, 255));
    }
    public static int nextInt(RandomSource random, int min, int max) { return min >= max ? min : random.nextInt(max - min + 1) + min; }
    public static float nextFloat(RandomSource random, float min, float max) { return min >= max ? min : random.nextFloat() * (max - min) + min; }
    public static double nextDouble(RandomSource random, double min, double max) { return min >= max ? min : random.nextDouble() * (max - min) + min; }
    public static float randomBetween(RandomSource random, float min, float max) { return random.nextFloat() * (max - min) + min; }
    public static int randomBetweenInclusive(RandomSource random, int min, int max) { return random.nextInt(max - min + 1) + min; }
    public static float normal(RandomSource random, float mean, float deviation) { return mean + (float) random.nextGaussian() * deviation; }

    public static float m_14031_(float v) { return sin(v); }
    public static float m_14089_(float v) { return cos(v); }
    public static float m_14116_(float v) { return sqrt(v); }
    public static int m_14143_(float v) { return floor(v); }
    public static int m_14107_(double v) { return floor(v); }
    public static long m_14134_(double v) { return lfloor(v); }
    public static int m_14167_(float v) { return ceil(v); }
    public static int m_14165_(double v) { return ceil(v); }
    public static float m_14154_(float v) { return abs(v); }
    public static int m_14040_(int v) { return abs(v); }
    public static int m_14045_(int v, int min, int max) { return clamp(v, min, max); }
    public static float m_14036_(float v, float min, float max) { return clamp(v, min, max); }
    public static double m_14008_(double v, double min, double max) { return clamp(v, min, max); }
    public static double m_14085_(double a, double b, double t) { return clampedLerp(a, b, t); }
    public static int m_14098_(int d) { return wrapDegrees(d); }
    public static float m_14177_(float d) { return wrapDegrees(d); }
    public static double m_14175_(double d) { return wrapDegrees(d); }
    public static float m_14118_(float a, float b) { return degreesDifference(a, b); }
    public static float m_14145_(float a, float b) { return degreesDifferenceAbs(a, b); }
    public static float m_14121_(float from, float to, float step) { return approach(from, to, step); }
    public static float m_14148_(float from, float to, float step) { return approachDegrees(from, to, step); }
    public static double m_14136_(double y, double x) { return atan2(y, x); }
    public static float m_14179_(float t, float a, float b) { return lerp(t, a, b); }
    public static double m_14139_(double t, double a, double b) { return lerp(t, a, b); }
    public static float m_14189_(float t, float a, float b) { return rotLerp(t, a, b); }
    public static double m_14112_(double v, double a, double b) { return inverseLerp(v, a, b); }
    public static double m_144914_(double v, double a0, double a1, double b0, double b1) { return map(v, a0, a1, b0, b1); }
    public static double m_14185_(double v) { return frac(v); }
    public static float m_14207_(float v) { return square(v); }
    public static double m_144952_(double v) { return square(v); }
    public static int m_14205_(double v) { return sign(v); }
    public static int m_14159_(float r, float g, float b) { return color(r, g, b); }
    public static int m_14169_(float h, float s, float v) { return hsvToRgb(h, s, v); }
    public static boolean m_14033_(float a, float b) { return equal(a, b); }
    public static int m_14100_(int a, int b) { return positiveModulo(a, b); }
    public static int m_216271_(RandomSource random, int min, int max) { return nextInt(random, min, max); }
    public static float m_216283_(RandomSource random, float min, float max) { return nextFloat(random, min, max); }
    public static double m_216263_(RandomSource random, double min, double max) { return nextDouble(random, min, max); }
    public static double m_184645_(double x, double y) { return length(x, y); }
    public static double m_211589_(double x, double y, double z) { return lengthSquared(x, y, z); }
}
