/*
 * Opens the pause screen once a player has joined, finds the wiki button among the screen's
 * renderables by its label, presses it, and checks that the address was passed to Util.OS, whose
 * opened URIs are recorded.
 */
package net.elmeno.mastersword.events;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;

import net.elmeno.mastersword.TestGame;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import org.junit.jupiter.api.Test;

class PauseMenuWikiButtonTest {

    @Test
    void pauseMenuWikiButtonOpensTheWiki() {
        TestGame.start().getPlayerList().join("Link");
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(new PauseScreen(true));
        // orElseThrow fails the test if no button with that exact label was added to the screen.
        Button wiki = (Button) mc.screen.renderables.stream()
                .filter(r -> r instanceof Button b && b.getMessage().getString().equals("Zelda LotMS Wiki")).findFirst().orElseThrow();
        wiki.onPress();
        mc.setScreen(null);
        assertTrue(Util.OS.getOpenedUris().contains(URI.create("https://modwiki.example")));
    }
}
