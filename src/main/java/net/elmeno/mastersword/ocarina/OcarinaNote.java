package net.elmeno.mastersword.ocarina;

/**
 * The twelve notes of an octave, in ascending order from C. The semitone is the note's offset
 * from C, so it runs 0..11 in declaration order.
 */
public enum OcarinaNote {
    C("C"),
    C_SHARP("C#"),
    D("D"),
    D_SHARP("D#"),
    E("E"),
    F("F"),
    F_SHARP("F#"),
    G("G"),
    G_SHARP("G#"),
    A("A"),
    A_SHARP("A#"),
    B("B");

    private final String displayName;

    OcarinaNote(String displayName) {
        this.displayName = displayName;
    }

    public int getSemitone() {
        return ordinal();
    }

    public String getDisplayName() {
        return displayName;
    }
}
