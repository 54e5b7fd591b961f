/*
 * Tests the Triforce wish command and the loot rolled when the player kills a mob. Wishes go
 * through the real command dispatcher by way of wish, whose result these tests expect to be 1 on
 * success and 0 on refusal. Their effects are then read from the player, the meter and the
 * inventory. For drops, rolls replays the expected order of draws from the level's random, and
 * kill searches seeds upward from 0 until one gives the wanted outcome, then seeds the level
 * random just before the killing blow. The dropped and jarDropped helpers inspect what appeared in
 * the level.
 */
package net.elmeno.mastersword.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.MagicJarPickupItemEntity;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TriforceAndDropsTest {
    private MinecraftServer server;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        server = TestGame.start();
        player = server.getPlayerList().join("Link");
    }

    private int wish(String command) {
        // The command runs with the player's own source stack, so it acts on that player's hands,
        // inventory and meter.
        return server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    private String lastMessageKey() {
        List<Component> messages = player.getReceivedMessages();
        return ((TranslatableContents) messages.get(messages.size() - 1).getContents()).getKey();
    }

    @Test
    void rightClickingTheTriforceOffersTheSixWishes() {
        ItemStack triforce = new ItemStack(ModItems.TRIFORCE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, triforce);

        // Using the Triforce sends seven chat messages for the six wishes, and the one at index 2
        // carries a click event that runs wish 2.
        triforce.use(player.level(), player, InteractionHand.MAIN_HAND);

        List<Component> messages = player.getReceivedMessages();
        assertEquals(7, messages.size());
        assertEquals("/triforce_wish 2", messages.get(2).getStyle().getClickEvent().getValue());
    }

    @Test
    void typedWishTwoGrantsTheExperienceAndUsesUpTheTriforce() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TRIFORCE.get()));

        // Wish 2 must return 1, set f_36079_ to 3000, remove the held Triforce and end with the
        // granted message.
        assertEquals(1, wish("/triforce_wish 2"));

        assertEquals(3000, player.f_36079_);
        assertFalse(player.getInventory().contains(new ItemStack(ModItems.TRIFORCE.get())));
        assertEquals("message.mastersword.granted", lastMessageKey());
    }

    @Test
    void typedWishOneFillsTheMeterTheClientShows() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TRIFORCE.get()));
        // After 100 ticks, wish 1 must fill the meter to 100 as read on the client, which shows
        // the fill was synced.
        server.tickServer(100);

        assertEquals(1, wish("/triforce_wish 1"));

        assertEquals(100, MagicMeterData.getMagicAmount(Minecraft.getInstance().player));
    }

    @Test
    void wishNumbersOutsideOneToSixAreRefusedByTheArgument() {
        // Here the Triforce sits in the inventory rather than in a hand. Wishes 7 and 0 fail at
        // the argument, so the command returns 0, f_36079_ stays 0 and the Triforce is kept.
        player.getInventory().add(new ItemStack(ModItems.TRIFORCE.get()));

        assertEquals(0, wish("/triforce_wish 7"));
        assertEquals(0, wish("/triforce_wish 0"));

        assertEquals(0, player.f_36079_);
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.TRIFORCE.get())));
    }

    @Test
    void aWishNeedsATriforceAndTheHalfMagicWishIsGrantedOnlyOnce() {
        // With no Triforce at all, wish 2 is refused with need_triforce and grants nothing.
        wish("/triforce_wish 2");
        assertEquals("message.mastersword.need_triforce", lastMessageKey());
        assertEquals(0, player.f_36079_);

        // With two Triforces, the first wish 6 raises the maximum from 100 to 200 and fills it.
        // The second wish 6 is refused with magic_cost_already_halved. The Triforce count summed
        // over f_35974_ goes from 2 to 1, so the refusal does not spend one.
        player.getInventory().add(new ItemStack(ModItems.TRIFORCE.get(), 2));
        wish("/triforce_wish 6");
        assertEquals(200, MagicMeterData.getMaxMagic(player));
        assertEquals(200, MagicMeterData.getMagicAmount(player));

        wish("/triforce_wish 6");
        assertEquals("message.mastersword.magic_cost_already_halved", lastMessageKey());
        assertEquals(1, player.getInventory().f_35974_.stream().filter(stack -> stack.is(ModItems.TRIFORCE.get()))
                .mapToInt(ItemStack::getCount).sum());
    }

    /**
     * The level's random gives the rupee roll (green below 0.10), then, when nothing dropped before, the jar roll (below 0.15)
     * and the sheet music roll (below 0.005).
     */
    private static boolean rolls(long seed, boolean rupee, boolean jar, boolean sheet) {
        RandomSource random = RandomSource.create(seed);
        // The short-circuits mirror the draw order: after a rupee no further float is drawn, and
        // after a jar no sheet roll is drawn, so a seed matches only with the same number of
        // draws. For example, rupee false and jar true needs a first float of at least 0.10 and a
        // second below 0.15, with no third draw.
        return (random.nextFloat() < 0.10F) == rupee
                && (rupee || (random.nextFloat() < 0.15F) == jar && (jar || (random.nextFloat() < 0.005F) == sheet));
    }

    private void kill(EntityType<? extends LivingEntity> type, boolean rupee, boolean jar, boolean sheet) {
        // Seeds are tried from 0 upward, so each call is deterministic and finds the first seed
        // that rolls the asked-for outcome.
        long seed = 0;
        while (!rolls(seed, rupee, jar, sheet)) {
            seed++;
        }
        LivingEntity victim = type.create(player.level());
        victim.setPos(player.getX() + 3, player.getY(), player.getZ());
        player.level().addFreshEntity(victim);
        // The level random is seeded after addFreshEntity and just before hurt, so that the draws
        // made while the death is handled start from the chosen seed, as rolls predicts.
        player.level().random.setSeed(seed);
        // Damage of 100 from playerAttack kills the victim and credits the kill to the player.
        victim.hurt(player.damageSources().playerAttack(player), 100.0F);
    }

    private long dropped(Item item) {
        // Counts item entities holding the item. Drops from earlier kills in the same test remain
        // in the level, so counts add up across kills.
        return player.level().getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity drop && drop.getItem().is(item)).count();
    }

    private boolean jarDropped() {
        return player.level().getAllEntities().stream().anyMatch(MagicJarPickupItemEntity.class::isInstance);
    }

    @Test
    void aPlayersMonsterKillRollsARupeeAndAMagicJar() {
        // The first kill forces a green rupee; the second forces no rupee but a jar, so the rupee
        // count stays at 1 and a jar appears.
        kill(EntityType.ZOMBIE, true, false, false);
        assertEquals(1, dropped(ModItems.GREEN_RUPEE.get()));

        kill(EntityType.ZOMBIE, false, true, false);
        assertEquals(1, dropped(ModItems.GREEN_RUPEE.get()));
        assertTrue(jarDropped());
    }

    @Test
    void highRollsAFullMeterSilverfishAndNonMonstersDropNothing() {
        // Four kills, none expected to drop anything: all rolls high, a winning jar roll with a
        // full meter, a winning rupee roll on a silverfish, and the same on a Lon Lon cow.
        kill(EntityType.ZOMBIE, false, false, false);
        MagicMeterEvents.addMagic(100, player);
        kill(EntityType.ZOMBIE, false, true, false);
        kill(EntityType.SILVERFISH, true, false, false);
        kill(ModEntities.LON_LON_COW.get(), true, false, false);

        assertFalse(jarDropped());
        assertEquals(0, player.level().getAllEntities().stream().filter(ItemEntity.class::isInstance).count());
    }

    @Test
    void aRollPastGreensChanceButWithinBluesDropsABlueRupee() {
        // With the default chances, green 10% and blue 1%, a roll from 0.10 to 0.11 is blue's.
        long seed = 0;
        // Each check re-creates the random from the seed, so both comparisons read the same first
        // float; the loop stops at the first seed whose float lies in [0.10, 0.11).
        while (RandomSource.create(seed).nextFloat() < 0.10F || RandomSource.create(seed).nextFloat() >= 0.11F) {
            seed++;
        }
        LivingEntity victim = EntityType.ZOMBIE.create(player.level());
        player.level().addFreshEntity(victim);
        // As in kill, the seed is set after the zombie is added and right before the killing blow.
        player.level().random.setSeed(seed);
        victim.hurt(player.damageSources().playerAttack(player), 100.0F);

        assertEquals(1, dropped(ModItems.BLUE_RUPEE.get()));
    }

    @Test
    void aTriforceHeldInTheOffHandGrantsTheWish() {
        // The Triforce is held only in the off hand; the wish still succeeds and empties that
        // hand.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.TRIFORCE.get()));

        assertEquals(1, wish("/triforce_wish 2"));

        assertEquals(3000, player.f_36079_);
        assertTrue(player.getOffhandItem().isEmpty());
    }

    @Test
    void aRareKillDropsZeldasLullabyUntilTheSongIsUnlocked() {
        // A forced sheet roll, with no rupee and no jar, drops Zelda's Lullaby. Once
        // hasUnlockedSong3 is set in the persistent tag, the same roll adds no second copy, so the
        // count stays at 1.
        kill(EntityType.ZOMBIE, false, false, true);
        assertEquals(1, dropped(ModItems.SHEET_MUSIC_ZELDAS_LULLABY.get()));

        MagicMeterEvents.getOrCreatePersistentTag(player).putBoolean("hasUnlockedSong3", true);
        kill(EntityType.ZOMBIE, false, false, true);
        assertEquals(1, dropped(ModItems.SHEET_MUSIC_ZELDAS_LULLABY.get()));
    }

    @Test
    void pickingUpARupeePlaysItsSoundOnTheClient() {
        // A red rupee spawned on the player is collected within one tick, and the client level's
        // played sounds must include the rupee pickup sound.
        player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(),
                new ItemStack(ModItems.RED_RUPEE.get())));

        server.tickServer(1);

        assertTrue(player.getInventory().contains(new ItemStack(ModItems.RED_RUPEE.get())));
        assertTrue(Minecraft.getInstance().level.getPlayedSounds().stream()
                .anyMatch(sound -> sound.sound() == ModSounds.RUPEE_PICKUP.get()));
    }
}
