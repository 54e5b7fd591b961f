/*
 * Stores a note and octave, and the constructor rejects any tone outside C4 to D5. Pitch is
 * reduced to one absolute number, octave × 12 + semitone, which drives range checks, network ids
 * and sample choice. Only five recorded samples exist. Each tone plays the sample nearest in
 * pitch, shifted by an equal-tempered multiplier. fromNetworkId reads an id as an index into
 * PLAYABLE_TONES, while toNetworkId gives the semitone offset from C4, so the two only round-trip
 * while that list stays in ascending pitch order.
 */
package net.elmeno.mastersword.ocarina;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.sounds.SoundEvent;

/**
 * An ocarina note at a given octave, limited to the playable range from C4 to D5.
 */
public record OcarinaTone(OcarinaNote note, int octave) {
    /**
     * These must stay declared above PLAYABLE_TONES. The constructor checks against them while
     * that list is built during static initialization, and they would still read 0 if declared
     * later.
     */
    private static final int MIN_ABSOLUTE_PITCH = absolutePitch(OcarinaNote.C, 4);
    private static final int MAX_ABSOLUTE_PITCH = absolutePitch(OcarinaNote.D, 5);
    /**
     * List order is the network id mapping and the key iteration order. Keep it ascending by
     * pitch.
     */
    private static final List<OcarinaTone> PLAYABLE_TONES = List.of(
            new OcarinaTone(OcarinaNote.C, 4),
            new OcarinaTone(OcarinaNote.C_SHARP, 4),
            new OcarinaTone(OcarinaNote.D, 4),
            new OcarinaTone(OcarinaNote.D_SHARP, 4),
            new OcarinaTone(OcarinaNote.E, 4),
            new OcarinaTone(OcarinaNote.F, 4),
            new OcarinaTone(OcarinaNote.F_SHARP, 4),
            new OcarinaTone(OcarinaNote.G, 4),
            new OcarinaTone(OcarinaNote.G_SHARP, 4),
            new OcarinaTone(OcarinaNote.A, 4),
            new OcarinaTone(OcarinaNote.A_SHARP, 4),
            new OcarinaTone(OcarinaNote.B, 4),
            new OcarinaTone(OcarinaNote.C, 5),
            new OcarinaTone(OcarinaNote.C_SHARP, 5),
            new OcarinaTone(OcarinaNote.D, 5)
    );
    /**
     * The reference pitches of the recorded samples, from low to high.
     */
    private static final List<Sample> SAMPLES = List.of(
            new Sample(absolutePitch(OcarinaNote.D, 4), ModSounds.OCARINA_D),
            new Sample(absolutePitch(OcarinaNote.F, 4), ModSounds.OCARINA_F),
            new Sample(absolutePitch(OcarinaNote.A, 4), ModSounds.OCARINA_A),
            new Sample(absolutePitch(OcarinaNote.B, 4), ModSounds.OCARINA_B),
            new Sample(absolutePitch(OcarinaNote.D, 5), ModSounds.OCARINA_D2)
    );

    /**
     * A null note throws NullPointerException, and an out-of-range tone throws
     * IllegalArgumentException.
     */
    public OcarinaTone {
        Objects.requireNonNull(note, "note");
        int absolutePitch = absolutePitch(note, octave);
        if (absolutePitch < MIN_ABSOLUTE_PITCH || absolutePitch > MAX_ABSOLUTE_PITCH) {
            throw new IllegalArgumentException("Ocarina tone out of playable range: " + note + octave);
        }
    }

    public int toNetworkId() {
        return getAbsolutePitch() - MIN_ABSOLUTE_PITCH;
    }

    /**
     * Ids outside the list give null, so callers decoding packets must check for it.
     */
    public static OcarinaTone fromNetworkId(int id) {
        if (id < 0 || id >= PLAYABLE_TONES.size()) {
            return null;
        }
        return PLAYABLE_TONES.get(id);
    }

    public static List<OcarinaTone> getPlayableTones() {
        return PLAYABLE_TONES;
    }

    public String getDisplayName() {
        return note.getDisplayName() + octave;
    }

    public SoundEvent getSound() {
        return findClosestSample().sound().get();
    }

    /**
     * Example: a tone one semitone below its sample gets 2^(-1/12) ≈ 0.944, and one semitone above
     * gets about 1.059.
     */
    public float getPitchMultiplier() {
        Sample sample = findClosestSample();
        int semitoneDifference = getAbsolutePitch() - sample.absolutePitch();
        return (float) Math.pow(2.0D, semitoneDifference / 12.0D);
    }

    public int getAbsolutePitch() {
        return absolutePitch(note, octave);
    }

    /**
     * Linear scan with a strict less-than. A tone equally far from two samples uses the earlier,
     * lower one.
     */
    private Sample findClosestSample() {
        int targetPitch = getAbsolutePitch();
        Sample best = SAMPLES.get(0);
        int bestDistance = Math.abs(targetPitch - best.absolutePitch());
        for (int i = 1; i < SAMPLES.size(); i++) {
            Sample candidate = SAMPLES.get(i);
            int distance = Math.abs(targetPitch - candidate.absolutePitch());
            if (distance < bestDistance) {
                best = candidate;
                bestDistance = distance;
            }
        }
        return best;
    }

    private static int absolutePitch(OcarinaNote note, int octave) {
        // Example: octave 4 adds 48 to the note's semitone.
        return octave * 12 + note.getSemitone();
    }

    private record Sample(int absolutePitch, Supplier<SoundEvent> sound) {
    }
}
