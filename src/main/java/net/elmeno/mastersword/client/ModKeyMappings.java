/*
 * Declares the ocarina song-menu key and fifteen chromatic tone keys, C4 through D5, along with
 * helpers that work on them. `getOcarinaToneMapping` looks up a tone's mapping by its network id.
 * `captureOcarinaKeyState` sets tone mappings up or down straight from raw key events, and
 * `suppressConflictingVanillaMappings` releases every other mapping bound to the same keys.
 * `releaseOcarinaCapturedMappings` resets all tone mappings to up.
 * `repairDuplicateOcarinaKeyBinding` edits the game's `options.txt` so the song-menu key is saved
 * only once.
 */
package net.elmeno.mastersword.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.elmeno.mastersword.MasterSword;
import net.elmeno.mastersword.ocarina.OcarinaTone;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.loading.FMLPaths;
import org.lwjgl.glfw.GLFW;

public class ModKeyMappings {

    public static final KeyMapping OCARINA_SONG_MENU = key("key.mastersword.ocarina_song_menu", GLFW.GLFW_KEY_O);

    public static final KeyMapping OCARINA_C4 = key("key.mastersword.ocarina_c4", GLFW.GLFW_KEY_Q);
    public static final KeyMapping OCARINA_C_SHARP4 = key("key.mastersword.ocarina_c_sharp4", GLFW.GLFW_KEY_W);
    public static final KeyMapping OCARINA_D4 = key("key.mastersword.ocarina_d4", GLFW.GLFW_KEY_A);
    public static final KeyMapping OCARINA_D_SHARP4 = key("key.mastersword.ocarina_d_sharp4", GLFW.GLFW_KEY_E);
    public static final KeyMapping OCARINA_E4 = key("key.mastersword.ocarina_e4", GLFW.GLFW_KEY_R);
    public static final KeyMapping OCARINA_F4 = key("key.mastersword.ocarina_f4", GLFW.GLFW_KEY_S);
    public static final KeyMapping OCARINA_F_SHARP4 = key("key.mastersword.ocarina_f_sharp4", GLFW.GLFW_KEY_T);
    public static final KeyMapping OCARINA_G4 = key("key.mastersword.ocarina_g4", GLFW.GLFW_KEY_Z);
    public static final KeyMapping OCARINA_G_SHARP4 = key("key.mastersword.ocarina_g_sharp4", GLFW.GLFW_KEY_X);
    public static final KeyMapping OCARINA_A4 = key("key.mastersword.ocarina_a4", GLFW.GLFW_KEY_D);
    public static final KeyMapping OCARINA_A_SHARP4 = key("key.mastersword.ocarina_a_sharp4", GLFW.GLFW_KEY_C);
    public static final KeyMapping OCARINA_B4 = key("key.mastersword.ocarina_b4", GLFW.GLFW_KEY_F);
    public static final KeyMapping OCARINA_C5 = key("key.mastersword.ocarina_c5", GLFW.GLFW_KEY_V);
    public static final KeyMapping OCARINA_C_SHARP5 = key("key.mastersword.ocarina_c_sharp5", GLFW.GLFW_KEY_B);
    public static final KeyMapping OCARINA_D5 = key("key.mastersword.ocarina_d5", GLFW.GLFW_KEY_G);

    /**
     * List position is the index used by `getOcarinaToneMapping`, so network id 0 gives C4 and 14
     * gives D5. Reordering this list changes which key plays which tone.
     */
    public static final List<KeyMapping> OCARINA_TONE_MAPPINGS = List.of(
            OCARINA_C4, OCARINA_C_SHARP4, OCARINA_D4, OCARINA_D_SHARP4,
            OCARINA_E4, OCARINA_F4, OCARINA_F_SHARP4, OCARINA_G4, OCARINA_G_SHARP4,
            OCARINA_A4, OCARINA_A_SHARP4, OCARINA_B4, OCARINA_C5,
            OCARINA_C_SHARP5, OCARINA_D5
    );

    /**
     * This is the same list object, not a copy, so capturing, suppressing and releasing always act
     * on exactly the fifteen tone mappings.
     */
    public static final List<KeyMapping> OCARINA_CAPTURED_MAPPINGS = OCARINA_TONE_MAPPINGS;

    /**
     * Matches `options.txt` lines of the form `key_` plus the mapping name plus a colon. For
     * example, the name `key.mastersword.ocarina_song_menu` gives the prefix
     * `key_key.mastersword.ocarina_song_menu:`.
     */
    private static final String OCARINA_OPTIONS_PREFIX = "key_" + OCARINA_SONG_MENU.getName() + ":";

    private ModKeyMappings() {
    }

    /**
     * Every mapping here is a keyboard keysym binding, and all of them share one category.
     */
    private static KeyMapping key(String translationKey, int glfwKey) {
        return new KeyMapping(translationKey, InputConstants.Type.KEYSYM, glfwKey, "key.categories.mastersword");
    }

    public static KeyMapping getOcarinaToneMapping(OcarinaTone tone) {
        // Only ids 0 to 14 map to a key. An id of 15 or a negative id throws
        // `IllegalArgumentException`.
        int index = tone.toNetworkId();
        if (index >= 0 && index < OCARINA_TONE_MAPPINGS.size()) {
            return OCARINA_TONE_MAPPINGS.get(index);
        }

        throw new IllegalArgumentException("Tone is outside the playable Ocarina range: " + tone);
    }

    public static boolean captureOcarinaKeyState(int keyCode, int scanCode, boolean down) {
        boolean matched = false;
        // The loop does not stop at the first match, so if two tones have been rebound to the same
        // key, both are pressed or released together. The method returns true if at least one
        // matched.
        for (KeyMapping mapping : OCARINA_CAPTURED_MAPPINGS) {
            if (mapping.matches(keyCode, scanCode)) {
                mapping.setDown(down);
                matched = true;
            }
        }
        return matched;
    }

    /**
     * Releases every other mapping bound to the same key as an ocarina tone and drains its queued
     * clicks, so a played note does not also move, drop or open anything.
     */
    public static void suppressConflictingVanillaMappings(Minecraft minecraft) {
        for (KeyMapping mapping : minecraft.options.keyMappings) {
            // The tone and menu mappings are skipped so that this method never releases the
            // ocarina's own keys.
            if (mapping == OCARINA_SONG_MENU || OCARINA_CAPTURED_MAPPINGS.contains(mapping)) {
                continue;
            }
            for (KeyMapping toneMapping : OCARINA_CAPTURED_MAPPINGS) {
                // `same` compares the bound keys, and one release is enough, hence the `break`.
                if (mapping.same(toneMapping)) {
                    mapping.setDown(false);
                    // Each `consumeClick` call takes one queued click, so looping until it returns
                    // false empties the queue.
                    while (mapping.consumeClick()) {
                    }
                    break;
                }
            }
        }
    }

    public static void releaseOcarinaCapturedMappings() {
        for (KeyMapping mapping : OCARINA_CAPTURED_MAPPINGS) {
            mapping.setDown(false);
        }
    }

    public static void repairDuplicateOcarinaKeyBinding() {
        // Nothing happens when the file does not exist.
        Path optionsFile = FMLPaths.GAMEDIR.get().resolve("options.txt");
        if (!Files.exists(optionsFile)) {
            return;
        }

        try {
            List<String> lines = Files.readAllLines(optionsFile, StandardCharsets.UTF_8);
            String savedEntry = null;
            int count = 0;

            // `savedEntry` is overwritten on each match, so it ends up holding the last matching
            // line.
            for (String line : lines) {
                if (line.startsWith(OCARINA_OPTIONS_PREFIX)) {
                    savedEntry = line;
                    count++;
                }
            }

            // Zero or one entry leaves the file untouched and unwritten.
            if (count <= 1) {
                return;
            }

            List<String> repairedLines = new ArrayList<>(lines.size());
            boolean inserted = false;
            for (String line : lines) {
                if (line.startsWith(OCARINA_OPTIONS_PREFIX)) {
                    if (!inserted) {
                        repairedLines.add(savedEntry);
                        inserted = true;
                    }
                    continue;
                }

                repairedLines.add(line);
            }

            Files.write(optionsFile, repairedLines, StandardCharsets.UTF_8);
            MasterSword.LOGGER.info("Removed {} duplicate Ocarina Song Menu key binding entries from options.txt", count - 1);
        } catch (IOException exception) {
            MasterSword.LOGGER.warn("Unable to repair duplicate Ocarina key bindings in options.txt", exception);
        }
    }
}
