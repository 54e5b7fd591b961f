/*
 * Turns ocarina key presses into notes on the client while the player is using an OcarinaFairyItem
 * in the main hand. Each newly pressed tone key stops the previous note, starts a looping note
 * sound, updates progress through the selected guide song and sends the tone's network id to the
 * server. All state is static and shared: the guide song and progress, the wrong-note flash
 * counter, the sounding note and last tick's key states. tick must run once per client tick;
 * onSongMatched silences input until the ocarina stops being used, when reset clears everything.
 */
package net.elmeno.mastersword.ocarina;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elmeno.mastersword.client.ModKeyMappings;
import net.elmeno.mastersword.component.ModComponents;
import net.elmeno.mastersword.item.custom.OcarinaFairyItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.OcarinaNoteC2SPacket;
import net.elmeno.mastersword.util.OcarinaSong;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side handling of ocarina note key presses while the ocarina is being played.
 */
public final class OcarinaInputHandler {
    /**
     * The counter is decremented once per tick, so isWrongNoteFlash stays true for about eight
     * ticks after a wrong note.
     */
    private static final int WRONG_NOTE_FLASH_TICKS = 8;
    /**
     * Key states from the previous tick. A note fires only on an up-to-down transition, so a held
     * key plays once rather than every tick.
     */
    private static final Map<OcarinaTone, Boolean> PREVIOUS_TONE_STATES = new HashMap<>();
    /**
     * Set by onSongMatched and cleared only by reset, so once a song matches, notes stay blocked
     * until the player stops using the ocarina.
     */
    private static boolean songPerforming;
    private static int guideSongId;
    /**
     * Number of leading notes of the guide song matched so far. It equals the pattern length once
     * the song is complete.
     */
    private static int guideProgress;
    private static int wrongNoteFlashTicks;
    private static OcarinaTone activeTone;
    private static OcarinaNoteSoundInstance activeSound;

    private OcarinaInputHandler() {
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || !isPlayingOcarina(player)) {
            reset();
            return;
        }

        syncGuideSelection(player);
        // The decrement runs before this tick's presses are handled, so a wrong note pressed now
        // keeps the full flash count.
        if (wrongNoteFlashTicks > 0) {
            wrongNoteFlashTicks--;
        }
        // During a performance every key press is ignored and any sound still playing is cut off.
        if (songPerforming) {
            stopActiveSound();
            rememberInputStates();
            return;
        }

        for (OcarinaTone tone : OcarinaTone.getPlayableTones()) {
            KeyMapping mapping = ModKeyMappings.getOcarinaToneMapping(tone);
            boolean down = mapping.isDown();
            boolean wasDown = PREVIOUS_TONE_STATES.getOrDefault(tone, false);
            if (down && !wasDown) {
                pressNote(minecraft, tone);
            }
        }

        // Releasing the key of the sounding tone ends its note. If two keys go down in the same
        // tick, both notes are sent, but only the one later in playable order keeps sounding.
        if (activeTone != null && !ModKeyMappings.getOcarinaToneMapping(activeTone).isDown()) {
            stopActiveSound();
        }
        rememberInputStates();
    }

    /**
     * The previous sound is stopped first, so at most one note sounds at a time. The server
     * receives every press for song matching.
     */
    private static void pressNote(Minecraft minecraft, OcarinaTone tone) {
        stopActiveSound();
        LocalPlayer player = minecraft.player;
        if (player == null) {
            return;
        }

        updateGuideProgress(player, tone);
        activeTone = tone;
        activeSound = new OcarinaNoteSoundInstance(player, tone);
        minecraft.getSoundManager().play(activeSound);
        ModMessages.sendToServer(new OcarinaNoteC2SPacket(tone.toNetworkId()));
    }

    /**
     * The selected song is read from the used item's tag, and a missing value reads as 0. Choosing
     * a different song restarts progress and clears the flash.
     */
    private static void syncGuideSelection(LocalPlayer player) {
        ItemStack stack = player.getUseItem();
        int selectedSongId = stack.getOrCreateTag().getInt(ModComponents.SONG_NUMBER);
        if (selectedSongId != guideSongId) {
            guideSongId = selectedSongId;
            guideProgress = 0;
            wrongNoteFlashTicks = 0;
        }
    }

    private static void updateGuideProgress(LocalPlayer player, OcarinaTone tone) {
        syncGuideSelection(player);
        OcarinaSong guideSong = OcarinaSong.fromId(guideSongId);
        if (guideSong == null) {
            return;
        }

        List<OcarinaTone> pattern = guideSong.getPattern();
        // No progress is made when there is no pattern or the song is already complete. Notes
        // played past the end change nothing.
        if (pattern.isEmpty() || guideProgress >= pattern.size()) {
            return;
        }

        OcarinaTone expected = pattern.get(guideProgress);
        if (tone.equals(expected)) {
            guideProgress++;
            wrongNoteFlashTicks = 0;
            return;
        }

        wrongNoteFlashTicks = WRONG_NOTE_FLASH_TICKS;
        // A mismatch restarts progress, but a wrong note that equals the song's first note counts
        // as a new start. Example: with pattern A B C, playing A B A sets progress to 1.
        guideProgress = tone.equals(pattern.get(0)) ? 1 : 0;
    }

    public static boolean isPlayingOcarina(LocalPlayer player) {
        return player.isUsingItem()
                && player.getUsedItemHand() == InteractionHand.MAIN_HAND
                && player.getUseItem().getItem() instanceof OcarinaFairyItem;
    }

    public static void onSongMatched(int songId) {
        songPerforming = true;
        stopActiveSound();
        // Only a match of the guide song fills its progress. A match of any other song just starts
        // the performance.
        if (guideSongId == songId) {
            OcarinaSong guideSong = OcarinaSong.fromId(songId);
            if (guideSong != null) {
                guideProgress = guideSong.getPattern().size();
                wrongNoteFlashTicks = 0;
            }
        }
    }

    /**
     * Progress is reported only for the song currently tracked. Any other id gets 0.
     */
    public static int getGuideProgress(int selectedSongId) {
        return selectedSongId == guideSongId ? guideProgress : 0;
    }

    public static boolean isWrongNoteFlash() {
        return wrongNoteFlashTicks > 0;
    }

    private static void rememberInputStates() {
        for (OcarinaTone tone : OcarinaTone.getPlayableTones()) {
            PREVIOUS_TONE_STATES.put(tone, ModKeyMappings.getOcarinaToneMapping(tone).isDown());
        }
    }

    private static void stopActiveSound() {
        if (activeSound != null) {
            activeSound.stopSound();
        }
        activeSound = null;
        activeTone = null;
    }

    private static void reset() {
        stopActiveSound();
        songPerforming = false;
        guideSongId = 0;
        guideProgress = 0;
        wrongNoteFlashTicks = 0;
        PREVIOUS_TONE_STATES.clear();
        // Key mappings captured while playing are handed back once the ocarina is no longer in
        // use.
        ModKeyMappings.releaseOcarinaCapturedMappings();
    }
}
