package net.elmeno.mastersword.util;

import java.util.List;

import net.elmeno.mastersword.ocarina.OcarinaNote;
import net.elmeno.mastersword.ocarina.OcarinaTone;
import net.minecraft.network.chat.Component;

/**
 * The five playable songs. Ids start at 1 and match the hasUnlockedSong flags the sheet music
 * sets; 0 is free play and has no song. Declaration order is match priority.
 */
public enum OcarinaSong {
    SONG_OF_TIME(1, tone(OcarinaNote.A, 4), tone(OcarinaNote.D, 4), tone(OcarinaNote.F, 4), tone(OcarinaNote.A, 4), tone(OcarinaNote.D, 4), tone(OcarinaNote.F, 4)),
    EPONAS_SONG(2, tone(OcarinaNote.D, 5), tone(OcarinaNote.B, 4), tone(OcarinaNote.A, 4), tone(OcarinaNote.D, 5), tone(OcarinaNote.B, 4), tone(OcarinaNote.A, 4)),
    ZELDAS_LULLABY(3, tone(OcarinaNote.B, 4), tone(OcarinaNote.D, 5), tone(OcarinaNote.A, 4), tone(OcarinaNote.B, 4), tone(OcarinaNote.D, 5), tone(OcarinaNote.A, 4)),
    SONG_OF_STORMS(4, tone(OcarinaNote.D, 4), tone(OcarinaNote.F, 4), tone(OcarinaNote.D, 5), tone(OcarinaNote.D, 4), tone(OcarinaNote.F, 4), tone(OcarinaNote.D, 5)),
    SUNS_SONG(5, tone(OcarinaNote.A, 4), tone(OcarinaNote.F, 4), tone(OcarinaNote.D, 5), tone(OcarinaNote.A, 4), tone(OcarinaNote.F, 4), tone(OcarinaNote.D, 5));

    private final int id;
    private final List<OcarinaTone> pattern;

    OcarinaSong(int id, OcarinaTone... pattern) {
        this.id = id;
        this.pattern = List.of(pattern);
    }

    private static OcarinaTone tone(OcarinaNote note, int octave) {
        return new OcarinaTone(note, octave);
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null for an unknown id, including 0 (free play).
     */
    public static OcarinaSong fromId(int id) {
        for (OcarinaSong song : values()) {
            if (song.id == id) {
                return song;
            }
        }
        return null;
    }

    public List<OcarinaTone> getPattern() {
        return pattern;
    }

    /**
     * True when the last notes played are this song's pattern.
     */
    public boolean matches(List<OcarinaTone> played) {
        return played.size() >= pattern.size() && played.subList(played.size() - pattern.size(), played.size()).equals(pattern);
    }

    public Component getDisplayName() {
        return Component.translatable("tooltip.mastersword.ocarina.song" + id);
    }
}
