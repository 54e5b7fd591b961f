package net.elmeno.mastersword.util;

/**
 * Eases a colour (ARGB) and an alpha value from a start to an end over a number of ticks. Each
 * update advances the transition by the partial tick it is given.
 */
public class ColorAndAlphaInterpolator {
    private int fromColor;
    private int toColor;
    private float fromAlpha;
    private float toAlpha;
    private float durationTicks;
    private float elapsedTicks;

    public ColorAndAlphaInterpolator(int fromColor, int toColor, float fromAlpha, float toAlpha, float durationTicks) {
        resetTransition(fromColor, toColor, fromAlpha, toAlpha, durationTicks);
    }

    public void resetTransition(int fromColor, int toColor, float fromAlpha, float toAlpha, float durationTicks) {
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        this.durationTicks = durationTicks;
        this.elapsedTicks = 0.0f;
    }

    public float updateAndGetAlpha(float partialTick) {
        float progress = advance(partialTick);
        return fromAlpha + (toAlpha - fromAlpha) * progress;
    }

    /**
     * The colour's own alpha channel is scaled by alphaScale.
     */
    public int updateAndGetColor(float partialTick, float alphaScale) {
        float progress = advance(partialTick);
        int alpha = Math.round(channel(fromColor, toColor, 24, progress) * alphaScale);
        return alpha << 24 | channel(fromColor, toColor, 16, progress) << 16 | channel(fromColor, toColor, 8, progress) << 8 | channel(fromColor, toColor, 0, progress);
    }

    private float advance(float partialTick) {
        elapsedTicks = Math.min(elapsedTicks + partialTick, durationTicks);
        return durationTicks <= 0.0f ? 1.0f : elapsedTicks / durationTicks;
    }

    private static int channel(int from, int to, int shift, float progress) {
        int start = from >> shift & 0xFF;
        int end = to >> shift & 0xFF;
        return Math.round(start + (end - start) * progress);
    }
}
