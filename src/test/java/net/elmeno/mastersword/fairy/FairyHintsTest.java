/*
 * Checks the speech a released pet fairy gives its owner, on one server started for the whole
 * class. Each test joins a player, releases a fairy through PetFairyTest.release, sets up a
 * trigger such as a held item or a generated structure, ticks the server, then reads the player's
 * received messages. The said helper turns each message into its translation key when it has one
 * and into its literal text otherwise, so assertions can compare keys and plain lines in one list.
 */
package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FairyHintsTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    private static List<String> said(ServerPlayer player) {
        return player.getReceivedMessages().stream()
                .map(c -> c.getContents() instanceof TranslatableContents t ? t.getKey() : c.getString())
                .toList();
    }

    @Test
    void naviGivesAnItemHintOnceWithHerListenSound() {
        ServerPlayer player = server.getPlayerList().join("Hero");
        PetFairyTest.release(server, player, ModItems.HYLIAN_BOTTLE_NAVI.get());

        player.getInventory().add(new ItemStack(Items.NETHER_STAR));
        // The expected list has exactly one element, so over 3620 ticks the hint must come out
        // once, not on repeated checks, and nothing else may be said.
        server.tickServer(3620);

        assertEquals(List.of("message.mastersword.navi_hint_nether_star"), said(player));
        assertTrue(player.level().getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.NAVI_LISTEN.get()));
    }

    @Test
    void fairyHintsSpeakForTheirFairyType() {
        ServerPlayer player = server.getPlayerList().join("Diver");
        PetFairyTest.release(server, player, ModItems.HYLIAN_BOTTLE_NERI.get());

        player.getInventory().add(new ItemStack(Items.WATER_BUCKET));
        // A single tick is enough for this fairy, and the expected line is literal text, so said
        // falls back to getString for it; contains allows other messages alongside.
        server.tickServer();

        assertTrue(said(player).contains("Did you know Zoras are found all over Hyrule’s waters?"));
    }

    @Test
    void naviSpeaksOfLonLonRanchInsideItOnceHerCooldownAllows() {
        ServerPlayer player = server.getPlayerList().join("Ranchhand");
        // The player at 1000, 64, 1000 sits inside the box generated below, which spans 980 to
        // 1020 in x and z and 50 to 80 in height.
        player.teleportTo(1000, 64, 1000);
        PetFairyTest.release(server, player, ModItems.HYLIAN_BOTTLE_NAVI.get());
        FairyFountainTest.generate(server, player.serverLevel(), "lon_lon_ranch", new BoundingBox(980, 50, 980, 1020, 80, 1020));

        server.tickServer(3620);

        // Matching keys by prefix lets any variant of the lonlon secret hint count, and exactly
        // one must appear in 3620 ticks.
        assertEquals(1, said(player).stream().filter(k -> k.startsWith("message.mastersword.navi_hint_lonlon_secret")).count());
    }
}
