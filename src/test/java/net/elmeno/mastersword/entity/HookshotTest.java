/*
 * Tests the hookshot family on a fresh game before each test: a stone strip at y 63 from z -2 to
 * 40 and one joined player. shoot builds a stack of the given item for slot 0, calls m_41682_ on
 * it and returns the stack so its tag can be read; wallAt raises a three-high wall at a given z;
 * hook finds the hook projectile within 60 blocks, or null. The tests cover pulling toward a wall,
 * the hypershot's longer reach, retracting past range, syncing the hook's owner and retract state
 * to the client, and the endershot's teleport.
 */
package net.elmeno.mastersword.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HookshotTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        server = TestGame.start();
        level = server.overworld();
        player = server.getPlayerList().join("Link");
        // The floor runs to z 40 so the hypershot's wall at z 30 still has ground beneath it.
        for (int z = -2; z <= 40; z++) {
            level.setBlockAndUpdate(new BlockPos(0, 63, z), Blocks.STONE.defaultBlockState());
        }
        player.m_7678_(0.5, 64, 0.5, 0, 0);
    }

    private ItemStack shoot(Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_150109_().m_6836_(0, stack);
        stack.m_41682_(level, player, InteractionHand.MAIN_HAND);
        return stack;
    }

    private void wallAt(int z) {
        for (int y = 64; y <= 66; y++) {
            level.setBlockAndUpdate(new BlockPos(0, y, z), Blocks.STONE.defaultBlockState());
        }
    }

    private HookshotHookProjectileEntity hook() {
        // orElse(null) lets tests assert that the hook is gone once its pull or teleport has
        // finished.
        return level.getEntitiesOfClass(HookshotHookProjectileEntity.class, player.getBoundingBox().inflate(60))
                .stream().findFirst().orElse(null);
    }

    @Test
    void hookInAWallPullsThePlayerToIt() {
        wallAt(10);
        ItemStack hookshot = shoot(ModItems.HOOKSHOT.get());
        // The "ShotHook" tag flag is set while the hook is out and must be cleared again once the
        // pull ends.
        assertTrue(hookshot.m_41784_().m_128471_("ShotHook"));

        server.tickServer(30);

        // The wall is 10 blocks away, and after 30 ticks the player must be past z 7.5, close to
        // the wall's face.
        assertTrue(player.m_20189_() > 7.5, "player z " + player.m_20189_());
        assertEquals(null, hook());
        assertFalse(hookshot.m_41784_().m_128471_("ShotHook"));
        assertFalse(player.m_20068_());
    }

    @Test
    void hypershotHookReachesAWallFarBeyondTheHookshotsRangeAndPulls() {
        // The wall at z 30 is well beyond the point where a plain hookshot's hook has already
        // turned back (retracting by 12 ticks in the test below).
        wallAt(30);
        ItemStack hypershot = shoot(ModItems.HYPERSHOT.get());
        // The held hypershot's model shows the hook out.
        assertEquals(1.0F, ItemProperties.getProperty(hypershot.m_41720_(), new ResourceLocation("mastersword", "shot_hook"))
                .call(hypershot, null, player, 0));

        server.tickServer(40);

        assertTrue(player.m_20189_() > 25, "player z " + player.m_20189_());
    }

    @Test
    void hookPastItsRangeRetractsToThePlayer() {
        // With no wall in its way, the hook flies until it is out of range and has started
        // retracting within 12 ticks.
        shoot(ModItems.HOOKSHOT.get());
        server.tickServer(12);
        HookshotHookProjectileEntity hook = hook();
        assertTrue(hook.getShouldRetract());

        server.tickServer(20);

        assertTrue(hook.isRemoved());
        // A retracting hook does not pull the player, who stays at the starting z of 0.5.
        assertEquals(0.5, player.m_20189_(), 1.0E-6);
    }

    @Test
    void theClientsHookLearnsItsOwnerAndThatItRetracts() {
        shoot(ModItems.HOOKSHOT.get());
        ClientLevel client = Minecraft.getInstance().level;
        // The client's copy of the hook must report the client's own player as its shooter and
        // only learn about retracting once the server hook turns back.
        HookshotHookProjectileEntity clientHook = (HookshotHookProjectileEntity) client.m_6815_(hook().m_19879_());
        assertEquals(Minecraft.getInstance().player, clientHook.getShootingPlayer());
        assertFalse(clientHook.getShouldRetract());

        server.tickServer(12);
        assertTrue(clientHook.getShouldRetract());
    }

    @Test
    void endershotTeleportsItsOwnerToTheHook() {
        wallAt(12);
        ItemStack endershot = shoot(ModItems.ENDERSHOT.get());

        server.tickServer(15);

        // The endershot moves the player to the wall at z 12 (within 0.5) in only 15 ticks, then
        // removes the hook and clears the tag flag.
        assertEquals(12, player.m_20189_(), 0.5);
        assertEquals(null, hook());
        assertFalse(endershot.m_41784_().m_128471_("ShotHook"));
    }
}
