/*
 * Checks the fairy bow's two kinds of shot in a fresh game per test, since start rebuilds the
 * server, level and player before every test. Each test sets the player's magic, fires through
 * drawAndLoose, ticks the server and then inspects the magic meter, the arrow's persistent tag and
 * the particles the level has sent. With ten magic the shot spends two, marks the arrow with
 * used_magic and bends into a nearby cow, leaving a coloured trail. With one magic none of that
 * happens.
 */
package net.elmeno.mastersword.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.entity.custom.FairyArrowEntity;
import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FairyBowTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        server = TestGame.start();
        level = server.overworld();
        player = server.getPlayerList().join("Link");
        server.tickServer();
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.FAIRY_BOW.get()));
        player.m_150109_().m_6836_(1, new ItemStack(ModItems.FAIRY_ARROW.get(), 2));
    }

    /**
     * Starts using the bow stack read at index 0, holds it for 20 server ticks, releases, and
     * returns the first fairy arrow within 4 blocks of the player's box. get(0) throws if no arrow
     * spawned, so a shot that never happens surfaces as an exception rather than as a failed
     * assertion.
     */
    private FairyArrowEntity drawAndLoose() {
        ItemStack bow = player.m_150109_().m_8020_(0);
        bow.m_41682_(level, player, InteractionHand.MAIN_HAND);
        server.tickServer(20);
        player.releaseUsingItem();
        return level.getEntitiesOfClass(FairyArrowEntity.class, player.getBoundingBox().inflate(4)).get(0);
    }

    @Test
    void withTwoMagicTheFairyArrowIsMagicAndHomesLeavingAPinkTrail() {
        // Ten magic is above the cost of a magic shot, so this test takes the magic path; the
        // other test's single point is below it.
        MagicMeterData.setMagicAmount(player, 10);
        Cow cow = EntityType.COW.create(level);
        // The cow stands 8 blocks along z and 3 along x from the player at (0.5, 64, 0.5), so it
        // can only be hurt if the arrow turns toward it.
        cow.m_7678_(3.5, 64, 8.5, 0, 0);
        level.m_7967_(cow);

        FairyArrowEntity arrow = drawAndLoose();
        // Worked cost: 10 before the shot and 8 after means a magic shot spends 2.
        assertEquals(8, MagicMeterData.getMagicAmount(player));
        assertEquals(1, player.m_150109_().m_8020_(1).m_41613_());
        assertTrue(arrow.getPersistentData().m_128471_("used_magic"));
        // Ten more ticks give the arrow time to reach the cow before its health is compared.
        server.tickServer(10);

        // It turned aside into the cow standing 3 blocks off its line.
        assertTrue(cow.m_21223_() < cow.m_21233_());
        // Takes the first coloured particle the level sent; orElseThrow fails the test if no trail
        // was sent at all.
        ColoredParticleType.ColoredParticleData trail = level.getSentParticles().stream()
                .map(ServerLevel.SentParticles::particle)
                .filter(ColoredParticleType.ColoredParticleData.class::isInstance)
                .map(ColoredParticleType.ColoredParticleData.class::cast)
                .findFirst().orElseThrow();
        // Pink or white: red at least 0.98, green never above blue.
        assertTrue(trail.getRed() >= 0.98F && trail.getGreen() <= trail.getBlue());
        // The client draws it with the fairy particle provider.
        assertNotNull(Minecraft.getInstance().particleEngine.createParticle(trail, 0, 65, 0, 0, 0, 0));
    }

    @Test
    void withoutMagicTheFairyArrowIsAPlainShot() {
        MagicMeterData.setMagicAmount(player, 1);

        FairyArrowEntity arrow = drawAndLoose();
        server.tickServer(10);

        // One magic stays at one, so nothing was spent: below the 2 a magic shot needs, the arrow
        // is plain.
        assertEquals(1, MagicMeterData.getMagicAmount(player));
        assertFalse(arrow.getPersistentData().m_128471_("used_magic"));
        // No coloured particle of any colour was sent, which ties the trail to the magic path
        // alone.
        assertTrue(level.getSentParticles().stream().noneMatch(p -> p.particle() instanceof ColoredParticleType.ColoredParticleData));
    }
}
