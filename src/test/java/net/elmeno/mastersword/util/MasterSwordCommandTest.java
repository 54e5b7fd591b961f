/*
 * Runs the mastersword wiki command as a player and as the server console. For the player it must
 * return 1 and send a message whose first sibling carries a click event holding the link. For the
 * console it must return 0 and reply with a message that does not contain the link.
 */
package net.elmeno.mastersword.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class MasterSwordCommandTest {

    @Test
    void wikiCommandAnswersAPlayerWithTheWikiLinkAndIsRefusedToTheConsole() {
        MinecraftServer server = TestGame.start();
        ServerPlayer player = server.getPlayerList().join("Link");

        assertEquals(1, server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/mastersword wiki"));
        Component answer = player.getReceivedMessages().get(player.getReceivedMessages().size() - 1);
        assertEquals("Official Wiki: guide.example", answer.getString());
        assertEquals("https://guide.example", answer.getSiblings().get(0).getStyle().getClickEvent().getValue());

        // Counting the console's messages first lets the test confirm that the refusal added at
        // least one reply.
        int consoleMessages = server.getReceivedMessages().size();
        assertEquals(0, server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/mastersword wiki"));
        assertTrue(server.getReceivedMessages().size() > consoleMessages);
        assertTrue(server.getReceivedMessages().stream().noneMatch(m -> m.getString().contains("guide.example")));
    }
}
