/*
 * Plays the ocarina songs through simulated client input and checks their effects on the server.
 * The helpers all act on one shared client and server. key and useKey feed raw GLFW keys and
 * right-button events to the client, and tick advances the client, then the server, one step at a
 * time. select sends the song choice packet, and play holds the use button and then presses each
 * tone key for a tick down and a tick up. join unlocks songs through hasUnlockedSong flags in the
 * persistent tag, and server replies are read back from the channel's recorded deliveries. release
 * lets go of input and closes any screen after each test.
 */
package net.elmeno.mastersword.ocarina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.client.ModKeyMappings;
import net.elmeno.mastersword.client.OcarinaSongRadialScreen;
import net.elmeno.mastersword.component.ModComponents;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.custom.OcarinaHorseEntity;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.custom.OcarinaFairyItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.OcarinaSongMatchedS2CPacket;
import net.elmeno.mastersword.network.packet.OpenOcarinaSongMenuS2CPacket;
import net.elmeno.mastersword.network.packet.SelectOcarinaSongC2SPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import weather2.ServerTickHandler;

class OcarinaTest {
    // Tone keys: D4 A, F4 S, A4 D, B4 F, D5 G.
    private static final int[] SONG_OF_TIME = {GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S};
    /**
     * Each song is a three-note phrase played twice; by the tone table above, Epona's Song is G F
     * D, that is D5 B4 A4, repeated.
     */
    private static final int[] EPONAS_SONG = {GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_F, GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_F, GLFW.GLFW_KEY_D};
    private static final int[] ZELDAS_LULLABY = {GLFW.GLFW_KEY_F, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_F, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_D};
    private static final int[] SONG_OF_STORMS = {GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_G};
    private static final int[] SUNS_SONG = {GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_G};

    /**
     * The client is one shared instance, so held keys or an open screen left by one test would
     * carry into the next unless release clears them.
     */
    private final Minecraft mc = Minecraft.getInstance();
    private MinecraftServer server;
    private SimpleChannel channel;

    @BeforeEach
    void start() {
        server = TestGame.start();
        // The mod's messages channel; matchedSent and last search its deliveries.
        channel = NetworkRegistry.getChannel(new ResourceLocation("mastersword", "messages"));
    }

    @AfterEach
    void release() {
        // The tick between releasing the button and clearing the screen lets the client process
        // the release first.
        useKey(false);
        tick(1);
        mc.setScreen(null);
    }

    @Test
    void eponasSongReadFromSheetMusicAndPlayedOnTheOcarinaBringsAHorse() {
        ServerPlayer player = server.getPlayerList().join("Malon");
        // The first read of the sheet music uses up the stack. The second copy stays, with
        // already_know_song, because the song was learnt by the first read.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SHEET_MUSIC_EPONAS_SONG.get()));
        useKey(true);
        tick(1);
        useKey(false);
        assertTrue(player.getMainHandItem().isEmpty());
        // A second copy is kept: the song is already known.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SHEET_MUSIC_EPONAS_SONG.get()));
        useKey(true);
        tick(1);
        useKey(false);
        assertEquals(1, player.getMainHandItem().getCount());
        assertTrue(received(player, "message.mastersword.already_know_song"));

        ItemStack ocarina = hold(player, ModItems.OCARINAFAIRY.get());
        // Hold the menu key, point at Epona's Song (right of the centre: free play is at the top), let go.
        key(GLFW.GLFW_KEY_O, true);
        tick(1);
        // The render call lets the radial screen take the pointer position before O is released;
        // the choice is stored as SONG_NUMBER in the ocarina's tag.
        mc.mouseHandler.onMove(0L, mc.getWindow().getWidth() / 2.0 + 100, mc.getWindow().getHeight() / 2.0);
        mc.gameRenderer.render(0.0F, 0L, true);
        key(GLFW.GLFW_KEY_O, false);
        assertEquals(2, ocarina.getTag().getInt(ModComponents.SONG_NUMBER));

        play(EPONAS_SONG);
        // 125 ticks let the performance play out. The horse found must then be owned by this
        // player, tamed and saddled, and the ocarina must be on cooldown.
        tick(125);
        List<OcarinaHorseEntity> horses = horses(player);
        assertEquals(1, horses.size());
        assertEquals(player.getUUID(), horses.get(0).getOwnerUUID());
        assertTrue(horses.get(0).isTamed() && horses.get(0).isSaddled());
        assertTrue(player.getCooldowns().isOnCooldown(ocarina.getItem()));
    }

    @Test
    void eponasSongAgainFetchesTheSameHorse() {
        ServerPlayer player = join("Ingo", 2);
        ItemStack ocarina = hold(player, ModItems.OCARINAOFTIME.get());
        select(2);
        play(EPONAS_SONG);
        tick(140);
        OcarinaHorseEntity horse = horses(player).get(0);
        // The horse summoned by the Ocarina of Time is expected to carry body armour.
        assertFalse(horse.getBodyArmorItem().isEmpty(), "the Ocarina of Time's horse wears armour");

        // 1200 ticks separate the two performances. The player is then moved to 40, 64, 40, so the
        // second song must bring the same entity, not a new one, to within 4 blocks.
        tick(1200);
        player.teleportTo(player.serverLevel(), 40, 64, 40, 0, 0);
        tick(1);
        play(EPONAS_SONG);
        tick(125);
        assertEquals(List.of(horse), horses(player));
        assertTrue(horse.distanceTo(player) < 4);
        assertTrue(player.getCooldowns().isOnCooldown(ocarina.getItem()));
    }

    @Test
    void notesAreRecognisedAsTheSelectedSongOnlyWhenItIsUnlocked() {
        ServerPlayer learner = join("Sheik", 5);
        hold(learner, ModItems.OCARINAFAIRY.get());
        select(5);
        // A stray A press two ticks before Sun's Song must not stop the following six notes from
        // matching, and the guide progress for song 5 then reads all 6.
        play(GLFW.GLFW_KEY_A);
        tick(2);
        play(SUNS_SONG);
        assertTrue(matchedSent(learner), "a stray note before the song does not spoil it");
        assertEquals(6, OcarinaInputHandler.getGuideProgress(5));
        assertTrue(((OcarinaFairyItem) ModItems.OCARINAFAIRY.get()).isSongPerforming(learner));

        // The same ocarina, set to Sun's Song, played by someone who never learnt it.
        ItemStack given = learner.getMainHandItem();
        // Kafei has no songs unlocked, so the same stack, set to song 5, neither sends a match nor
        // starts a performance.
        ServerPlayer stranger = join("Kafei");
        stranger.setItemInHand(InteractionHand.MAIN_HAND, given);
        play(SUNS_SONG);
        assertFalse(matchedSent(stranger));
        assertFalse(((OcarinaFairyItem) given.getItem()).isSongPerforming(stranger));

        // Notes more than 100 ticks apart start a new sequence.
        ServerPlayer slow = join("Darunia", 5);
        hold(slow, ModItems.OCARINAFAIRY.get());
        select(5);
        useKey(true);
        tick(1);
        press(SUNS_SONG[0]);
        // The 101-tick gap after the first note exceeds the 100-tick limit, so the remaining five
        // notes alone never form a full song.
        tick(101);
        for (int i = 1; i < 6; i++) {
            press(SUNS_SONG[i]);
        }
        assertFalse(matchedSent(slow));
    }

    @Test
    void songOfTimeTaughtByTheOcarinaOfTimeTakesThePlayerToTheRespawnPoint() {
        ServerPlayer player = server.getPlayerList().join("Zelda");
        ItemStack ocarina = hold(player, ModItems.OCARINAOFTIME.get());
        // A plain use of the Ocarina of Time teaches the Song of Time, with no unlock flag set at
        // join.
        useKey(true);
        tick(1);
        useKey(false);
        tick(1);
        assertTrue(received(player, "message.mastersword.learned_song_of_time"));

        // With the respawn point at 100, 70, -50, the song and 179 ticks must leave the player
        // standing on that block and the ocarina on cooldown.
        player.setRespawnPosition(Level.OVERWORLD, new BlockPos(100, 70, -50), 0.0F, true, false);
        select(1);
        play(SONG_OF_TIME);
        tick(179);
        assertEquals(new BlockPos(100, 70, -50), player.blockPosition());
        assertTrue(player.getCooldowns().isOnCooldown(ocarina.getItem()));
    }

    @Test
    void songOfTimeNeedsTheOcarinaOfTimeAndARespawnPoint() {
        ServerPlayer player = join("Rauru", 1);
        ItemStack fairy = hold(player, ModItems.OCARINAFAIRY.get());
        select(1);
        // Song 1 is unlocked, yet selecting it with the fairy ocarina stores no SONG_NUMBER.
        assertFalse(fairy.getOrCreateTag().contains(ModComponents.SONG_NUMBER));

        hold(player, ModItems.OCARINAOFTIME.get());
        select(1);
        // With no respawn point, the Song of Time sends no_spawn_location, leaves the player in
        // place and ends the item use.
        BlockPos before = player.blockPosition();
        play(SONG_OF_TIME);
        tick(180);
        assertTrue(received(player, "message.mastersword.no_spawn_location"));
        assertEquals(before, player.blockPosition());
        assertFalse(player.isUsingItem());
    }

    @Test
    void sunsSongTurnsDayIntoNightAndNightIntoDay() {
        ServerPlayer player = join("Dampe", 5);
        ItemStack ocarina = hold(player, ModItems.OCARINAFAIRY.get());
        ServerLevel level = player.serverLevel();
        // Day time 30000 is 6000 ticks into the second day. After the song and 85 ticks it is
        // expected at 37000 (13000 into that day), within 5. A second play after a 600-tick wait
        // is expected to move it to 49000, early in the next day.
        level.setDayTime(24000 + 6000);
        select(5);
        play(SUNS_SONG);
        tick(85);
        assertEquals(24000 + 13000, level.getDayTime(), 5);
        assertTrue(player.getCooldowns().isOnCooldown(ocarina.getItem()));

        tick(600);
        play(SUNS_SONG);
        tick(85);
        assertEquals(48000 + 1000, level.getDayTime(), 5);
    }

    @Test
    void songOfStormsTogglesThunderOrHandsOverToWeather2() {
        ServerPlayer player = join("Guru-Guru", 4);
        ItemStack ocarina = hold(player, ModItems.OCARINAFAIRY.get());
        ServerLevel level = player.serverLevel();
        select(4);
        play(SONG_OF_STORMS);
        // With weather2 not loaded, the song itself starts rain and thunder.
        tick(80);
        assertTrue(level.isRaining() && level.isThundering());
        assertTrue(player.getCooldowns().isOnCooldown(ocarina.getItem()));

        // weather2 is marked loaded for the second performance and reset in finally so that later
        // tests see it absent. While it is loaded, vanilla thunder is left on and one storm object
        // must appear in weather2's manager for this dimension.
        ModList.get().setLoaded("weather2", true);
        try {
            tick(600);
            play(SONG_OF_STORMS);
            tick(80);
            assertTrue(level.isThundering(), "vanilla weather is left to weather2");
            assertEquals(1, ServerTickHandler.getWeatherManagerFor(level.dimension()).getStormObjects().size());
        } finally {
            ModList.get().setLoaded("weather2", false);
        }
    }

    @Test
    void disabledStormAndSunSongsAreRefused() {
        ServerPlayer player = join("Impa", 4, 5);
        ItemStack ocarina = hold(player, ModItems.OCARINAFAIRY.get());
        ServerLevel level = player.serverLevel();
        // Both songs are switched off in the common config and switched back on in finally,
        // because config values outlive a single test.
        MasterSwordCommonConfigs.ENABLE_SONG_OF_STORMS.set(false);
        MasterSwordCommonConfigs.ENABLE_SUNS_SONG.set(false);
        try {
            select(4);
            play(SONG_OF_STORMS);
            tick(1);
            assertTrue(received(player, "message.mastersword.disabled_song_of_storms"));
            // A refused song still starts a cooldown, but one that has ended 20 ticks later, and
            // no rain follows.
            assertTrue(player.getCooldowns().isOnCooldown(ocarina.getItem()));
            tick(20);
            assertFalse(player.getCooldowns().isOnCooldown(ocarina.getItem()), "a refusal costs only one second");
            tick(80);
            assertFalse(level.isRaining());

            select(5);
            // Sun's Song is refused the same way with its own message, and the level stays in day.
            play(SUNS_SONG);
            tick(100);
            assertTrue(received(player, "message.mastersword.disabled_sun_of_storms"));
            assertTrue(level.isDay());
        } finally {
            MasterSwordCommonConfigs.ENABLE_SONG_OF_STORMS.set(true);
            MasterSwordCommonConfigs.ENABLE_SUNS_SONG.set(true);
        }
    }

    @Test
    void zeldasLullabyTurnsTheBottleRingIntoAGoldenFairyBottleAndHeals() {
        ServerPlayer player = join("Nabooru", 3);
        hold(player, ModItems.OCARINAFAIRY.get());
        ServerLevel level = player.serverLevel();
        // The empty bottle block is placed five blocks east of the player, and the ring around it
        // is centred on that block.
        BlockPos centre = player.blockPosition().offset(5, 0, 0);
        level.setBlock(centre, ModBlocks.HYLIAN_BOTTLE_EMPTY_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
        List<Block> fairies = List.of(ModBlocks.HYLIAN_BOTTLE_NAVI_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_TATL_BLOCK.get(),
                ModBlocks.HYLIAN_BOTTLE_TAEL_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_CIELA_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_LEAF_BLOCK.get(),
                ModBlocks.HYLIAN_BOTTLE_NERI_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_GRAY_FAIRY_BLOCK.get(),
                ModBlocks.HYLIAN_BOTTLE_BLACK_FAIRY_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_ORANGE_FAIRY_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_LIME_FAIRY_BLOCK.get(),
                ModBlocks.HYLIAN_BOTTLE_GREEN_FAIRY_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_CYAN_FAIRY_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK.get(),
                ModBlocks.HYLIAN_BOTTLE_MAGENTA_FAIRY_BLOCK.get(), ModBlocks.HYLIAN_BOTTLE_BROWN_FAIRY_BLOCK.get());
        int i = 0;
        // The loop visits dx and dz from -2 to 2 and fills only the cells where either offset has
        // absolute value 2. That is the 16-cell edge of a 5 by 5 square, one for each of the 16
        // fairy bottles, which i++ hands out in list order.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                    level.setBlock(centre.offset(dx, 0, dz), fairies.get(i++).defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        select(3);
        play(ZELDAS_LULLABY);
        tick(180);
        // After the lullaby and 180 ticks, the centre must be the golden fairy bottle, the ring
        // must be cleared (the +2, +2 corner is checked as air), and the player must have
        // regeneration.
        assertEquals(ModBlocks.HYLIAN_BOTTLE_GOLDEN_FAIRY_BLOCK.get(), level.getBlockState(centre).getBlock());
        assertTrue(level.getBlockState(centre.offset(2, 0, 2)).isAir());
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void songMenuOffersTheUnlockedSongsAndStoresTheChoiceOnTheOcarina() {
        ServerPlayer player = join("Saria", 2, 5);
        ItemStack ocarina = hold(player, ModItems.OCARINAOFTIME.get());
        key(GLFW.GLFW_KEY_O, true);
        tick(1);
        OpenOcarinaSongMenuS2CPacket menu = (OpenOcarinaSongMenuS2CPacket) last(OpenOcarinaSongMenuS2CPacket.class);
        // Songs 2 and 5 set bits 1 and 4, giving 0b10010, so bit id minus one marks each unlocked
        // song. A fresh ocarina reports 0 as selected.
        assertEquals(0b10010, menu.availableSongMask());
        assertEquals(0, menu.selectedSongId());
        assertInstanceOf(OcarinaSongRadialScreen.class, mc.screen);

        // Free play at the top, Epona's Song lower right, Sun's Song lower left.
        mc.mouseHandler.onMove(0L, mc.getWindow().getWidth() / 2.0 - 100, mc.getWindow().getHeight() / 2.0 + 60);
        mc.gameRenderer.render(0.0F, 0L, true);
        key(GLFW.GLFW_KEY_O, false);
        assertNull(mc.screen);
        assertEquals(5, ocarina.getTag().getInt(ModComponents.SONG_NUMBER));
        assertEquals("tooltip.mastersword.ocarina.song5", ocarina.getTag().getString(ModComponents.SONG_NAME));

        select(3);
        // Selecting locked song 3 by packet leaves 5 stored, and reopening the menu still reports
        // 5 as selected.
        assertEquals(5, ocarina.getTag().getInt(ModComponents.SONG_NUMBER), "a locked song is not stored");
        key(GLFW.GLFW_KEY_O, true);
        tick(1);
        assertEquals(5, ((OpenOcarinaSongMenuS2CPacket) last(OpenOcarinaSongMenuS2CPacket.class)).selectedSongId());
        key(GLFW.GLFW_KEY_O, false);
    }

    @Test
    void toneKeysAreRegisteredAndWhilePlayingTheyNeitherMoveNorTriggerVanillaKeys() {
        List<?> registered = List.of(mc.options.keyMappings);
        // The menu mapping and every tone mapping must be in the client's option list, or the tone
        // keys could not be bound.
        assertTrue(registered.contains(ModKeyMappings.OCARINA_SONG_MENU));
        assertTrue(registered.containsAll(ModKeyMappings.OCARINA_TONE_MAPPINGS));

        ServerPlayer player = join("Mido", 5);
        hold(player, ModItems.OCARINAFAIRY.get());
        key(GLFW.GLFW_KEY_D, true);
        assertTrue(mc.options.keyRight.isDown(), "not playing: D is the strafe key");
        key(GLFW.GLFW_KEY_D, false);

        // Once the use button is held with the ocarina, D drives OCARINA_A4 instead of strafing,
        // and space does not make the player jump.
        useKey(true);
        tick(1);
        key(GLFW.GLFW_KEY_D, true);
        tick(1);
        assertFalse(mc.options.keyRight.isDown());
        assertTrue(ModKeyMappings.OCARINA_A4.isDown());
        key(GLFW.GLFW_KEY_D, false);
        key(GLFW.GLFW_KEY_SPACE, true);
        tick(1);
        assertFalse(mc.player.input.jumping, "the player stands still while playing");
        key(GLFW.GLFW_KEY_SPACE, false);
    }

    /**
     * Sets hasUnlockedSong<id> to true in the persistent tag for each id passed; with no ids the
     * player knows no songs.
     */
    private ServerPlayer join(String name, int... unlockedSongs) {
        ServerPlayer player = server.getPlayerList().join(name);
        for (int song : unlockedSongs) {
            OcarinaFairyItem.getPersistTag(player).putBoolean("hasUnlockedSong" + song, true);
        }
        return player;
    }

    private ItemStack hold(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The tick lets the client see the new held item before any input is sent.
        tick(1);
        return stack;
    }

    private void select(int songId) {
        // Sent as the client would send it; the server decides whether to store the choice, as the
        // locked song 3 check shows.
        ModMessages.sendToServer(new SelectOcarinaSongC2SPacket(songId));
    }

    /** Starts playing (use key held) and presses each tone key in turn. */
    private void play(int... keys) {
        useKey(true);
        tick(1);
        for (int k : keys) {
            press(k);
        }
    }

    /**
     * Each note spans two ticks, one down and one up, so the client sees both the press and the
     * release as separate events.
     */
    private void press(int k) {
        key(k, true);
        tick(1);
        key(k, false);
        tick(1);
    }

    private void key(int key, boolean down) {
        // Action 1 is a press and 0 a release, with scancode and modifiers left at 0.
        mc.keyboardHandler.keyPress(0L, key, 0, down ? 1 : 0, 0);
    }

    private void useKey(boolean down) {
        mc.mouseHandler.onPress(0L, GLFW.GLFW_MOUSE_BUTTON_RIGHT, down ? 1 : 0, 0);
    }

    /**
     * Each step ticks the client, then the server, so input given to the client in one step can
     * reach the server during that same step.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            mc.tick();
            server.tickServer();
        }
    }

    private List<OcarinaHorseEntity> horses(ServerPlayer player) {
        // Finds horses within 100 blocks of the player, whoever owns them; callers check the owner
        // themselves.
        return player.serverLevel().getEntitiesOfClass(OcarinaHorseEntity.class, player.getBoundingBox().inflate(100));
    }

    private boolean matchedSent(ServerPlayer player) {
        // Deliveries build up over the whole test, so a match sent earlier to the same player
        // still counts.
        return channel.getDeliveries().stream().anyMatch(d -> d.player() == player && d.message() instanceof OcarinaSongMatchedS2CPacket);
    }

    private Object last(Class<?> type) {
        // reduce keeps the last matching message, and orElseThrow fails the test if no message of
        // that type was ever delivered.
        return channel.getDeliveries().stream().map(SimpleChannel.Delivery::message).filter(type::isInstance).reduce((a, b) -> b).orElseThrow();
    }

    private static boolean received(ServerPlayer player, String key) {
        // Compares each message's plain string with the key, so it matches only when the message
        // text equals the key itself.
        return player.getReceivedMessages().stream().map(Component::getString).anyMatch(key::equals);
    }
}
