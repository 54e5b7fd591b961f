package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.events.PetFairyEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SupporterFairyCommandTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    private static int run(ServerPlayer player, String command) {
        return server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    private static String lastMessage(ServerPlayer player) {
        return player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString();
    }

    @Test
    void anInvalidTokenIsRefusedAndNothingIsWritten() {
        ServerPlayer player = server.getPlayerList().join("Hopeful");

        assertEquals(0, run(player, "/supporterfairy register bm90LWEtc2lnbmF0dXJl"));

        assertTrue(lastMessage(player).contains("Invalid token"));
        assertFalse(Files.exists(FMLPaths.GAMEDIR.get().resolve("player_tokens").resolve(player.getUUID() + ".json")));
        // Nothing was stored either: the player is still no supporter.
        assertEquals(0, run(player, "/supporterfairy summon sheikah"));
        assertTrue(lastMessage(player).contains("not a verified supporter"));
    }

    @Test
    void summonAndDismissAreRefusedToANonSupporter() {
        ServerPlayer player = server.getPlayerList().join("Fan");

        assertEquals(0, run(player, "/supporterfairy summon sheikah"));
        assertTrue(lastMessage(player).contains("not a verified supporter"));
        assertFalse(PetFairyEvents.getOrCreatePersistentTag(player).getBoolean("hasPetFairy"));
        assertTrue(PetFairyTest.fairies(player).isEmpty());

        assertEquals(0, run(player, "/supporterfairy summon navi"));
        assertTrue(lastMessage(player).contains("Invalid fairy type"));

        assertEquals(0, run(player, "/supporterfairy dismiss"));
        assertTrue(lastMessage(player).contains("not a verified supporter"));
    }
}
