/*
 * Checks how the weapons wear and when they refuse use. holding puts a stack in hotbar slot 0,
 * wornTo builds a stack with a chosen number of durability points left, and attack clicks the
 * client attack key, then runs 25 server ticks. The tests expect a weapon at its last point to
 * refuse hits and mining and send a broken message, compared as the message text, translation keys
 * included. They also cover moving a second sword out of the off hand, the True Master Sword
 * curing zombie villagers and the Fierce Deity Sword's effects.
 */
package net.elmeno.mastersword.sword;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SwordWearTest {
    private final MinecraftServer server = TestGame.start();
    private final Minecraft mc = Minecraft.getInstance();

    private ServerPlayer holding(ItemStack stack) {
        ServerPlayer player = server.getPlayerList().join("Link");
        player.moveTo(0.5, 64, 0.5, 0, 0);
        player.getInventory().setItem(0, stack);
        server.tickServer();
        return player;
    }

    private <T extends Mob> T twoBlocksAhead(ServerPlayer player, EntityType<T> type) {
        T mob = type.create(player.serverLevel());
        mob.moveTo(player.getX(), player.getY(), player.getZ() + 2, 0, 0);
        player.serverLevel().addFreshEntity(mob);
        return mob;
    }

    private void attack() {
        mc.options.keyAttack.setDown(true);
        KeyMapping.click(mc.options.keyAttack.getKey());
        mc.tick();
        mc.options.keyAttack.setDown(false);
        // 25 server ticks after each click let the hit and any message be handled, and they space
        // consecutive attacks apart.
        server.tickServer(25);
    }

    private static ItemStack wornTo(Item item, int left) {
        ItemStack stack = new ItemStack(item);
        // Damage is set to max minus left: with left 2 and a max of 100 it is 98, so one hit
        // brings it to 99, the last point, and the next hit is refused.
        stack.setDamageValue(stack.getMaxDamage() - left);
        return stack;
    }

    @Test
    void aSwordHitWearsItButTheLastPointIsKeptAndTheNextHitRefused() {
        ServerPlayer player = holding(wornTo(ModItems.MASTERSWORD.get(), 2));
        Mob zombie = twoBlocksAhead(player, EntityType.ZOMBIE);
        // Wear is read from this stack reference after each attack, so the test relies on the hit
        // changing this stack in place.
        ItemStack sword = player.getMainHandItem();

        attack();
        float afterHit = zombie.getHealth();
        assertTrue(afterHit < zombie.getMaxHealth());
        // One hit costs exactly one point.
        assertEquals(sword.getMaxDamage() - 1, sword.getDamageValue());

        attack();
        // The refused hit leaves both the zombie's health and the sword's wear unchanged and ends
        // with the broken message.
        assertEquals(afterHit, zombie.getHealth());
        assertEquals(sword.getMaxDamage() - 1, sword.getDamageValue());
        assertEquals("message.mastersword.sword_broken", player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
    }

    @Test
    void miningWithASwordWearsItTwoAndAtItsLastPointTheBlockStays() {
        // With 4 points left, mining one block costs 2, leaving damage at max minus 2.
        ServerPlayer player = holding(wornTo(ModItems.GOLDENMASTERSWORD.get(), 4));
        ItemStack sword = player.getMainHandItem();
        BlockPos stone = new BlockPos(0, 64, 3);
        player.level().setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        player.gameMode.destroyBlock(stone);
        assertTrue(player.level().getBlockState(stone).isAir());
        assertEquals(sword.getMaxDamage() - 2, sword.getDamageValue());

        // The sword is put at its last point, where mining must leave the stone in place.
        sword.setDamageValue(sword.getMaxDamage() - 1);
        player.level().setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        player.gameMode.destroyBlock(stone);
        assertEquals(Blocks.STONE, player.level().getBlockState(stone).getBlock());
        assertEquals("message.mastersword.sword_broken", player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
    }

    @Test
    void everyWornWeaponRefusesTheHitAndSaysItIsBroken() {
        // Each weapon is checked on its own, so the unspecified iteration order of Map.of does not
        // matter. The value is the exact last message text expected for that weapon.
        Map<Item, String> weapons = Map.of(
                ModItems.GODDESSSWORD.get(), "message.mastersword.sword_broken",
                ModItems.GODDESSSWORDLONG.get(), "My sword seems to be broken",
                ModItems.FIRE_ROD.get(), "message.mastersword.fire_rod_broken",
                ModItems.ICE_ROD.get(), "message.mastersword.ice_rod_broken",
                ModItems.MAGIC_HAMMER.get(), "message.mastersword.hammer_broken",
                ModItems.FAIRY_BOW.get(), "message.mastersword.bow_broken");
        weapons.forEach((item, message) -> {
            // Left 1 puts each weapon at its last point.
            ServerPlayer player = holding(wornTo(item, 1));
            Mob zombie = twoBlocksAhead(player, EntityType.ZOMBIE);
            attack();
            assertEquals(zombie.getMaxHealth(), zombie.getHealth(), item.toString());
            assertEquals(message, player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
            // The refused hit must not use that last point, so damage stays at max minus 1.
            assertEquals(item.getMaxDamage(new ItemStack(item)) - 1, player.getMainHandItem().getDamageValue());
        });
    }

    @Test
    void aSecondSwordInTheOffHandIsPutBackInTheInventory() {
        ServerPlayer player = holding(new ItemStack(ModItems.MASTERSWORD.get()));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.TEMPEREDMASTERSWORD.get()));
        // One server tick is expected to be enough for the off-hand sword to be moved and the
        // message sent.
        server.tickServer();

        assertTrue(player.getOffhandItem().isEmpty());
        assertTrue(player.getInventory().m_36063_(new ItemStack(ModItems.TEMPEREDMASTERSWORD.get())));
        assertEquals("message.mastersword.dual_wielding", player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
    }

    @Test
    void trueMasterSwordStartsCuringAZombieVillagerItHits() {
        ServerPlayer player = holding(new ItemStack(ModItems.TRUEMASTERSWORD.get()));
        ZombieVillager zombieVillager = twoBlocksAhead(player, EntityType.ZOMBIE_VILLAGER);

        attack();

        // The hit is expected to start a conversion credited to this player, with no harm to the
        // villager and no wear on the sword.
        assertTrue(zombieVillager.isConverting());
        assertEquals(player.getUUID(), zombieVillager.getConversionStarter());
        assertEquals(zombieVillager.getMaxHealth(), zombieVillager.getHealth(), "a cure does not hurt the villager");
        assertEquals(0, player.getMainHandItem().getDamageValue(), "a cure does not wear the sword");
    }

    @Test
    void fierceDeitySwordInTheMainHandKeepsSpeedAndStrengthOnItsHolder() {
        ServerPlayer player = holding(new ItemStack(ModItems.FIERCEDEITYSWORD.get()));
        // 100 ticks give the held sword time to apply both effects.
        server.tickServer(100);
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SPEED));
        assertTrue(player.hasEffect(MobEffects.DAMAGE_BOOST));

        // Slot 1 is empty, and both effects are expected to be gone within 41 ticks of switching
        // to it.
        player.getInventory().setSelectedSlot(1);
        server.tickServer(41);
        assertFalse(player.hasEffect(MobEffects.MOVEMENT_SPEED));
        assertFalse(player.hasEffect(MobEffects.DAMAGE_BOOST));
    }
}
