/*
 * Drives the sword abilities through simulated client input and server ticks. swordsman equips a
 * sword in slot 0, and zombieAhead spawns a target a given distance along +z, the player's look at
 * yaw 0. press and attack pair key state changes with client ticks so each input reaches the game.
 * Tests cover when the beam may fire and at what cost, its cooldown and bonus damage, the sneaking
 * charged spin and the quick-turn spin. Expected damage is read from the common config, so the
 * tests follow its current values.
 */
package net.elmeno.mastersword.sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class SwordAbilitiesTest {
    /**
     * JUnit makes a new instance for each test method, so a game is started for every test.
     */
    private final MinecraftServer server = TestGame.start();
    private final Minecraft mc = Minecraft.getInstance();

    private ServerPlayer swordsman(Item sword) {
        ServerPlayer player = server.getPlayerList().join("Link");
        player.moveTo(0.5, 64, 0.5, 0, 0);
        player.getInventory().setItem(0, new ItemStack(sword));
        server.tickServer();
        return player;
    }

    private Zombie zombieAhead(ServerPlayer player, double distance) {
        ServerLevel level = player.serverLevel();
        Zombie zombie = EntityType.ZOMBIE.create(level);
        // Distance is measured along +z, straight ahead of a player at yaw 0.
        zombie.moveTo(player.getX(), player.getY(), player.getZ() + distance, 0, 0);
        level.addFreshEntity(zombie);
        return zombie;
    }

    private void press(KeyMapping key, boolean down) {
        key.setDown(down);
        // KeyMapping.click queues a press for the next client tick to consume as an attack or use;
        // a release only clears the held state.
        if (down) {
            KeyMapping.click(key.getKey());
        }
        // The client tick is what turns the key state into an action sent to the server.
        mc.tick();
    }

    private void attack() {
        press(mc.options.keyAttack, true);
        press(mc.options.keyAttack, false);
        // Ten server ticks let the swing, and any beam it fires, play out before the caller
        // asserts.
        server.tickServer(10);
    }

    private float beamDamage() {
        // The config value is converted to float to compare with entity health, which is a float,
        // hence the 1e-4 tolerances below.
        return MasterSwordCommonConfigs.BASE_BEAM_DAMAGE.get().floatValue();
    }

    @Test
    void attackAtFullHealthFiresABeamThatHurtsAZombieFiveBlocksAhead() {
        ServerPlayer player = swordsman(ModItems.MASTERSWORD.get());
        Zombie zombie = zombieAhead(player, 5);

        attack();

        assertEquals(zombie.getMaxHealth() - beamDamage(), zombie.getHealth(), 1e-4);
        // A positive z push means the zombie was driven away along the beam's path.
        assertTrue(zombie.getDeltaMovement().z > 0, "knocked back along the beam");
    }

    @Test
    void aMeleeHitAtFullHealthFiresABeamToo() {
        ServerPlayer player = swordsman(ModItems.GOLDENMASTERSWORD.get());
        // At 2 blocks the zombie is within melee reach, so this checks that a direct hit at full
        // health also fires the beam, shown by the beam sounds.
        Zombie zombie = zombieAhead(player, 2);
        attack();
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        assertTrue(player.level().getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.SWORD_BEAM1.get()));
        assertTrue(player.level().getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.BEAM_HUM.get()));
    }

    @Test
    void beamIsRefusedBelowFullHealthAndDuringItsCooldown() {
        ServerPlayer player = swordsman(ModItems.TEMPEREDMASTERSWORD.get());
        Zombie zombie = zombieAhead(player, 5);
        // 19 is below a player's default maximum of 20, so the beam must be refused and the zombie
        // left untouched.
        player.setHealth(19);
        attack();
        assertEquals(zombie.getMaxHealth(), zombie.getHealth());

        player.setHealth(20);
        attack();
        float afterFirst = zombie.getHealth();
        // The second press comes about 30 server ticks after the first (10 inside attack plus
        // these 20), so the test needs the beam cooldown to outlast that.
        server.tickServer(20);
        attack();
        // The first beam at full health is expected to deal exactly the base damage.
        assertEquals(zombie.getMaxHealth() - beamDamage(), afterFirst, 1e-4);
        assertEquals(afterFirst, zombie.getHealth(), "second beam still cooling down");
    }

    @Test
    void beamHitsUndeadHarderWithTheTrueMasterSwordAndEverythingHarderWithCielaAsPetFairy() {
        ServerPlayer player = swordsman(ModItems.TRUEMASTERSWORD.get());
        Zombie zombie = zombieAhead(player, 5);
        attack();
        // Against an undead zombie the True Master Sword adds 2 to the base beam damage.
        assertEquals(zombie.getMaxHealth() - beamDamage() - 2, zombie.getHealth(), 1e-4);

        // The first zombie is removed so it cannot take the next beam instead of the new target.
        zombie.discard();
        player.getInventory().setItem(0, new ItemStack(ModItems.MASTERSWORD.get()));
        // Marking the player as having the ciela pet fairy is expected to raise even a plain
        // Master Sword's beam to the enhanced damage.
        CompoundTag persisted = player.getPersistentData().getCompound("PlayerPersisted");
        persisted.putBoolean("hasPetFairy", true);
        persisted.putString("fairyType", "ciela");
        // 200 ticks let the first beam's cooldown run out before the second shot.
        server.tickServer(200);
        Zombie next = zombieAhead(player, 5);
        attack();
        // Only the enhanced damage is expected here, with no undead bonus, because the sword is
        // now a plain Master Sword.
        assertEquals(next.getMaxHealth() - MasterSwordCommonConfigs.ENHANCED_BEAM_DAMAGE.get().floatValue(), next.getHealth(), 1e-4);
    }

    @Test
    void fierceDeitySwordPaysMagicForItsBeamAtAnyHealth() {
        ServerPlayer player = swordsman(ModItems.FIERCEDEITYSWORD.get());
        Zombie zombie = zombieAhead(player, 5);
        // Half health would stop other swords' beams; this sword is expected to pay magic instead
        // of needing full health.
        player.setHealth(10);
        // All magic is drained first, so the first attack shows that with no magic no beam fires.
        MagicMeterEvents.removeMagic(MagicMeterData.getMaxMagic(player), player);
        attack();
        assertEquals(zombie.getMaxHealth(), zombie.getHealth(), "no magic, no beam");

        MagicMeterEvents.addMagic(20, player);
        attack();
        assertEquals(zombie.getMaxHealth() - beamDamage(), zombie.getHealth(), 1e-4);
        // Starting from 20 magic, one beam leaves 20 minus the configured cost; a cost of 5, for
        // example, would leave 15.
        assertEquals(20 - MasterSwordCommonConfigs.FIERCE_DEITY_SWORD_BEAM_MAGIC_COST.get(), MagicMeterData.getMagicAmount(player));
    }

    @Test
    void chargedSpinReleasedWhileSneakingHurtsMobsInRangeCutsPlantsAndHoldsThePlayerStanding() {
        ServerPlayer player = swordsman(ModItems.MASTERSWORD.get());
        Zombie near = zombieAhead(player, 2);
        // The far zombie at 8 blocks marks the edge of the spin's reach: it must stay unhurt.
        Zombie far = zombieAhead(player, 8);
        BlockPos bush = player.blockPosition().east(2);
        player.level().setBlockAndUpdate(bush, ModBlocks.KAKARIKO_BUSH.get().defaultBlockState());
        // Sneak is held first and use is then held for 25 server ticks, long enough for a full
        // charge, before use is let go.
        press(mc.options.keyShift, true);
        press(mc.options.keyUse, true);
        server.tickServer(25);
        press(mc.options.keyUse, false);

        assertTrue(player.getCooldowns().isOnCooldown(ModItems.MASTERSWORD.get()));
        assertTrue(player.level().getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.SPIN_SLASH1.get()));
        // Each tick checks both sides together, so a sneak restored on only the client or only the
        // server fails the test.
        for (int i = 0; i < 4; i++) {
            server.tickServer();
            mc.tick();
            // Standing for the spin: the held sneak key is dropped on the client and the server.
            assertFalse(mc.player.isCrouching());
            assertFalse(player.isShiftKeyDown());
        }
        // Ten more ticks let the spin end before damage, cut plants and the returning crouch are
        // checked.
        server.tickServer(10);
        mc.tick();

        assertEquals(near.getMaxHealth() - MasterSwordCommonConfigs.SPIN_DAMAGE_MASTER_SWORD.get().floatValue(), near.getHealth(), 1e-4);
        assertEquals(far.getMaxHealth(), far.getHealth());
        assertTrue(player.level().getBlockState(bush).isAir(), "plants around are cut");
        // The sneak key is still held, so crouching is expected to come back once the spin is
        // over.
        assertTrue(mc.player.isCrouching(), "sneaking again once the spin is over");
        // The sneak key is a shared client option and is released so later tests do not start
        // crouched.
        press(mc.options.keyShift, false);
    }

    @Test
    void releaseWithoutAFullChargeOrWithoutSneakingDoesNotSpin() {
        ServerPlayer player = swordsman(ModItems.GOLDENMASTERSWORD.get());
        Zombie near = zombieAhead(player, 2);
        press(mc.options.keyShift, true);
        press(mc.options.keyUse, true);
        // Ten ticks of holding use is too short for a full charge, so this release must not spin.
        server.tickServer(10);
        press(mc.options.keyUse, false);
        press(mc.options.keyUse, true);
        server.tickServer(25);
        // Sneak is released before use on the fully charged hold, covering the
        // release-without-sneaking case.
        press(mc.options.keyShift, false);
        press(mc.options.keyUse, false);
        server.tickServer(20);

        assertEquals(near.getMaxHealth(), near.getHealth());
        assertFalse(player.getCooldowns().isOnCooldown(ModItems.GOLDENMASTERSWORD.get()));
    }

    private void turnFullCircleAndClick() {
        // Nine steps sweep the eight movement directions, forward, forward-left, left and so on
        // around to forward again, one client tick per step.
        KeyMapping[][] steps = {
                {mc.options.keyUp}, {mc.options.keyUp, mc.options.keyLeft}, {mc.options.keyLeft}, {mc.options.keyDown, mc.options.keyLeft},
                {mc.options.keyDown}, {mc.options.keyDown, mc.options.keyRight}, {mc.options.keyRight}, {mc.options.keyUp, mc.options.keyRight},
                {mc.options.keyUp}};
        for (KeyMapping[] step : steps) {
            // All four movement keys are cleared first so each step holds only its own keys.
            for (KeyMapping key : new KeyMapping[]{mc.options.keyUp, mc.options.keyDown, mc.options.keyLeft, mc.options.keyRight}) {
                key.setDown(false);
            }
            for (KeyMapping key : step) {
                key.setDown(true);
            }
            mc.tick();
        }
        // The last step leaves forward held, so it is released before the use click that should
        // trigger the spin.
        mc.options.keyUp.setDown(false);
        press(mc.options.keyUse, true);
        press(mc.options.keyUse, false);
        server.tickServer(12);
    }

    @Test
    void quickFullTurnThenClickSpinsAtOnceWhenTheConfigAllowsIt() {
        ServerPlayer player = swordsman(ModItems.TRUEMASTERSWORD.get());
        Zombie near = zombieAhead(player, 2);

        // With the config off, the same turn and click must leave the zombie unhurt.
        MasterSwordCommonConfigs.ALLOW_INSTA_SPIN_ABILITY.set(false);
        turnFullCircleAndClick();
        assertEquals(near.getMaxHealth(), near.getHealth());

        MasterSwordCommonConfigs.ALLOW_INSTA_SPIN_ABILITY.set(true);
        turnFullCircleAndClick();
        assertEquals(near.getMaxHealth() - MasterSwordCommonConfigs.SPIN_DAMAGE_TRUE_MASTER_SWORD.get().floatValue(), near.getHealth(), 1e-4);
        assertTrue(player.getCooldowns().isOnCooldown(ModItems.TRUEMASTERSWORD.get()));
    }
}
