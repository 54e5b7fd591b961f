/*
 * Matches ocarina songs on the server. It keeps a sliding window of each player's last six notes,
 * keyed by UUID in a static map that persists until reset. Each recordNote adds a note and drops
 * the oldest, and it first clears the window if more than 100 game ticks passed since the previous
 * note. Once six notes are present it checks them against one given song, or against every song.
 */
package net.elmeno.mastersword.ocarina;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.elmeno.mastersword.util.OcarinaSong;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Server-side sequence matcher for six-note ocarina songs.
 */
public final class OcarinaSongInputTracker {
    private static final int SONG_LENGTH = 6;
    private static final long RESET_AFTER_TICKS = 100L;
    private static final Map<UUID, SequenceState> STATES = new HashMap<>();

    private OcarinaSongInputTracker() {
    }

    public static OcarinaSong recordNote(ServerPlayer player, OcarinaTone tone) {
        return recordNote(player, tone, null);
    }

    public static OcarinaSong recordNote(ServerPlayer player, OcarinaTone tone, OcarinaSong onlySong) {
        long now = player.level().getGameTime();
        SequenceState state = STATES.computeIfAbsent(player.getUUID(), ignored -> new SequenceState());
        // A lastInputTick of -1 marks a first note. Example: a note at tick 1000 followed by one
        // at 1101 (gap 101) starts a fresh sequence; at 1100 the earlier notes are kept.
        if (state.lastInputTick >= 0L && now - state.lastInputTick > RESET_AFTER_TICKS) {
            state.notes.clear();
        }
        state.lastInputTick = now;
        state.notes.addLast(tone);
        while (state.notes.size() > SONG_LENGTH) {
            state.notes.removeFirst();
        }

        // Because the window slides, every note after the sixth re-checks the latest six notes.
        if (state.notes.size() != SONG_LENGTH) {
            return null;
        }

        ArrayList<OcarinaTone> played = new ArrayList<>(state.notes);
        if (onlySong != null) {
            // When a song is given, only that song can match.
            return onlySong.matches(played) ? onlySong : null;
        }
        // The first match in OcarinaSong.values() order wins.
        for (OcarinaSong song : OcarinaSong.values()) {
            if (song.matches(played)) {
                return song;
            }
        }
        return null;
    }

    public static void reset(Player player) {
        STATES.remove(player.getUUID());
    }

    private static final class SequenceState {
        private final Deque<OcarinaTone> notes = new ArrayDeque<>();
        private long lastInputTick = -1L;
    }
}
