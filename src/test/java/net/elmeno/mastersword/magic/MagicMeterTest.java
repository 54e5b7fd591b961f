/*
 * Runs the magic meter end to end on a freshly started game: each test joins a player named Link,
 * changes the meter through MagicMeterEvents, potions, pickups, login or respawn, then reads the
 * amount either on the server player or on the client player through MagicMeterData. Reading
 * clientMagic after a change made on the server checks that the change was also synced. The drink
 * helper puts a stack in the main hand, uses it and runs 40 server ticks so a timed use can
 * finish. The renderFrames helper ticks the client once and renders frames so fades can advance
 * before the last frame's blits are read.
 */
package net.elmeno.mastersword.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.UUID;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.entity.custom.MagicJarPickupItemEntity;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MagicMeterTest {
    private MinecraftServer server;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        server = TestGame.start();
        player = server.getPlayerList().join("Link");
    }

    /**
     * Reads the client's own player, not the ServerPlayer, so an equal value shows that the server
     * sent the update.
     */
    private static int clientMagic() {
        return MagicMeterData.getMagicAmount(Minecraft.getInstance().player);
    }

    private void drink(ItemStack stack) {
        // The stack goes into the main hand first because use is then called with that hand; the
        // 40 ticks let a drink that takes time complete before anything is checked.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.use(player.level(), player, InteractionHand.MAIN_HAND);
        server.tickServer(40);
    }

    @Test
    void loginLoadsTheSavedMeterAndSyncsItToTheClient() {
        // A returning player: the meter saved at logout comes back with the player's data.
        ServerPlayer zelda = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Zelda"));
        // Stores 40 of 200 under Player.PERSISTED_NBT_TAG using the keys magic_amount and
        // max_magic. Because the maximum differs from the default of 100, both values have to be
        // loaded, not just the amount.
        CompoundTag saved = new CompoundTag();
        saved.putInt("magic_amount", 40);
        saved.putInt("max_magic", 200);
        zelda.getPersistentData().put(Player.PERSISTED_NBT_TAG, saved);

        // placeNewPlayer takes the login path, and the asserts read the client player, so the
        // saved values must have been loaded and then sent.
        server.getPlayerList().placeNewPlayer(zelda);

        assertEquals(40, clientMagic());
        assertEquals(200, MagicMeterData.getMaxMagic(Minecraft.getInstance().player));
    }

    @Test
    void deathSavesTheMeterAndRespawnLoadsAndSyncsIt() {
        MagicMeterEvents.addMagic(30, player);
        // Float.MAX_VALUE damage from genericKill kills the player, which takes the death path
        // that must keep the 30 points.
        player.hurt(player.damageSources().genericKill(), Float.MAX_VALUE);

        // respawn returns a new ServerPlayer, so the value is checked on that new object and on
        // the client, proving it was carried across and resent.
        ServerPlayer respawned = server.getPlayerList().respawn(player);

        assertEquals(30, MagicMeterData.getMagicAmount(respawned));
        assertEquals(30, clientMagic());
    }

    @Test
    void addMagicCapsAtTheMaximumAndRemoveMagicFloorsAtZeroAndIsFreeInCreative() {
        // 90 plus 15 would be 105; the expected 100 shows the amount is clamped at the default
        // maximum.
        MagicMeterEvents.addMagic(90, player);
        MagicMeterEvents.addMagic(15, player);
        assertEquals(100, clientMagic());

        // Removing 110 from 100 would give -10; the meter floors at 0 instead.
        MagicMeterEvents.removeMagic(110, player);
        assertEquals(0, clientMagic());

        MagicMeterEvents.addMagic(20, player);
        // With f_35937_ set to true, removing 15 from 20 is expected to leave 20 on the server
        // player.
        player.getAbilities().f_35937_ = true;
        MagicMeterEvents.removeMagic(15, player);
        assertEquals(20, MagicMeterData.getMagicAmount(player));
    }

    /**
     * Ticks the client once so it takes in the latest state, then renders the given number of
     * frames at partial tick 1.0 so per-frame easing advances. Only the blits of the last frame
     * are returned, and an empty list means nothing was drawn.
     */
    private static List<GuiGraphics.Blit> renderFrames(int frames) {
        Minecraft.getInstance().tick();
        for (int i = 0; i < frames; i++) {
            Minecraft.getInstance().gameRenderer.render(1.0F, 0L, true);
        }
        return Minecraft.getInstance().gameRenderer.getLastFrame().getBlits();
    }

    /**
     * Returns the alpha of the first blit whose path is textures/gui/<texture>.png; orElseThrow
     * fails the test if that texture was not drawn at all.
     */
    private static float alphaOf(List<GuiGraphics.Blit> frame, String texture) {
        return frame.stream().filter(blit -> blit.texture().getPath().equals("textures/gui/" + texture + ".png"))
                .findFirst().orElseThrow().alpha();
    }

    @Test
    void hudShowsWhileAMagicItemIsHeldEasesToTheFullColourAndFadesOut() {
        // Holding the fire rod with a full meter, plus one server tick to reach the client, makes
        // the HUD appear.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FIRE_ROD.get()));
        MagicMeterEvents.addMagic(100, player);
        server.tickServer(1);

        // After 60 frames at full magic, the empty bar is opaque, magic_full has faded below 0.05
        // and magic_full_second has eased above 0.95. Dropping to 50 then brings magic_full back
        // above 0.95.
        List<GuiGraphics.Blit> frame = renderFrames(60);
        assertEquals(1.0F, alphaOf(frame, "magic_empty"));
        assertTrue(alphaOf(frame, "magic_full") < 0.05F);
        assertTrue(alphaOf(frame, "magic_full_second") > 0.95F);

        MagicMeterEvents.removeMagic(50, player);
        assertTrue(alphaOf(renderFrames(60), "magic_full") > 0.95F);

        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With the hand emptied, 100 server ticks give the HUD time to fade out, so a later frame
        // draws no blits at all.
        server.tickServer(100);
        assertTrue(renderFrames(60).isEmpty());
    }

    @Test
    void hudIsHiddenInCreative() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FIRE_ROD.get()));
        // With f_35937_ set to true, no blit is drawn even though a magic item is held.
        player.getAbilities().f_35937_ = true;
        server.tickServer(1);

        assertTrue(renderFrames(30).isEmpty());
    }

    @Test
    void greenPotionRefillsHalfTheMeterAndReturnsTheBottle() {
        MagicMeterEvents.addMagic(10, player);

        // Starting from 10, the potion adds 50, which is half the default 100 maximum, giving 60.
        drink(new ItemStack(ModItems.GREEN_POTION.get()));

        assertEquals(60, clientMagic());
        assertFalse(player.getInventory().contains(new ItemStack(ModItems.GREEN_POTION.get())));
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.HYLIAN_BOTTLE.get())));
    }

    @Test
    void greenPotionIsRefusedAtFullMagic() {
        MagicMeterEvents.addMagic(100, player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GREEN_POTION.get()));

        // At 100 of 100 the use must fail: the result does not consume the action, no item use
        // begins, and the last chat message is the full_magic key.
        assertFalse(player.getItemInHand(InteractionHand.MAIN_HAND).use(player.level(), player, InteractionHand.MAIN_HAND)
                .getResult().consumesAction());
        assertFalse(player.isUsingItem());
        assertEquals("message.mastersword.full_magic", lastMessageKey());
    }

    @Test
    void touchingAMagicJarGivesFifteenMagic() {
        // The jar is spawned at the player's own position, so one server tick of pickup is enough
        // for an empty meter to read 15 on the client.
        player.level().addFreshEntity(new MagicJarPickupItemEntity(player.level(), player.getX(), player.getY(), player.getZ(),
                new ItemStack(ModItems.MAGIC_JAR.get())));

        server.tickServer(1);

        assertEquals(15, clientMagic());
    }

    @Test
    void lonLonMilkFeedsGivesAbsorptionAndReturnsTheBottle() {
        player.getFoodData().setFoodLevel(10);

        // Food level 10 plus the milk's 5 gives the expected 15.
        drink(new ItemStack(ModItems.LON_LON_MILK.get()));

        assertEquals(15, player.getFoodData().getFoodLevel());
        assertTrue(player.hasEffect(MobEffects.ABSORPTION));
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.HYLIAN_BOTTLE.get())));
    }

    private String lastMessageKey() {
        List<Component> messages = player.getReceivedMessages();
        // Casts the contents of the last received message to TranslatableContents to read its key.
        // This throws if no message arrived or if the last one is not translatable.
        return ((TranslatableContents) messages.get(messages.size() - 1).getContents()).getKey();
    }
}
