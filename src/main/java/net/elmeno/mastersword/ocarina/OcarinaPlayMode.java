package net.elmeno.mastersword.ocarina;

/**
 * Helpers for ocarina play mode values.
 *
 * <p>The value {@code 0} is free play; positive values are guided songs.
 */
public final class OcarinaPlayMode {
    public static final int FREE_PLAY = 0;

    private OcarinaPlayMode() {
    }

    public static boolean isFreePlay(int modeId) {
        return modeId == FREE_PLAY;
    }

    public static boolean isGuidedSong(int modeId) {
        // Negative ids are neither free play nor guided.
        return modeId > FREE_PLAY;
    }

    public static String getTranslationKey(int modeId) {
        // Only free play has a key; guided songs get an empty string.
        return isFreePlay(modeId) ? "gui.mastersword.ocarina.free_play" : "";
    }
}
