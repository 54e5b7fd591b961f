/*
 * Checks that the supporterfairy command refuses a player who is not a verified supporter. run
 * executes a command as that player, expects a result of 0 and returns the text of the last
 * message sent to the player, so each step is judged by its reply. The test also checks that the
 * refused registration writes no token file and that the refused summon sets no hasPetFairy flag
 * and spawns no fairy.
 */
package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.events.PetFairyEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;

class SupporterFairyCommandTest {

    @Test
    void invalidTokenIsRefusedAndNonSupporterCannotSummonOrDismiss() {
        MinecraftServer server = TestGame.start();
        ServerPlayer player = server.getPlayerList().join("Hopeful");
        java.util.function.Function<String, String> run = command -> {
            assertEquals(0, server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command));
            return player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString();
        };

        assertTrue(run.apply("/supporterfairy register bm90LWEtc2lnbmF0dXJl").contains("Invalid token"));
        assertFalse(Files.exists(FMLPaths.GAMEDIR.get().resolve("player_tokens").resolve(player.getUUID() + ".json")));

        assertTrue(run.apply("/supporterfairy summon sheikah").contains("not a verified supporter"));
        assertFalse(PetFairyEvents.getOrCreatePersistentTag(player).getBoolean("hasPetFairy"));
        assertTrue(PetFairyTest.fairies(player).isEmpty());
        // Navi is refused as an invalid fairy type, a different reply from the verification
        // refusal.
        assertTrue(run.apply("/supporterfairy summon navi").contains("Invalid fairy type"));
        assertTrue(run.apply("/supporterfairy dismiss").contains("not a verified supporter"));
    }
}
