/*
 * Tests the bombchu in the overworld of a fresh game started before each test, with one joined
 * player and a stack of two bombchus for inventory slot 0. release calls m_41682_ on the slot-0
 * stack and returns the first BombchuEntity within 3 blocks of the player. The tests cover
 * exploding at a nearby cow, running across a floor and over a wall, and the fuse running out when
 * no target is found.
 */
package net.elmeno.mastersword.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.entity.custom.BombchuEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BombchuTest {
    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        server = TestGame.start();
        level = server.overworld();
        player = server.getPlayerList().join("Link");
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.BOMBCHU.get(), 2));
    }

    private BombchuEntity release() {
        player.m_150109_().m_8020_(0).m_41682_(level, player, InteractionHand.MAIN_HAND);
        // get(0) throws if no bombchu spawned, so a failed release stops the test right here.
        return level.getEntitiesOfClass(BombchuEntity.class, player.getBoundingBox().inflate(3)).get(0);
    }

    @Test
    void bombchuExplodesAtTheCowBesideIt() {
        Cow cow = EntityType.COW.create(level);
        // On a ledge at the height the bombchu is let go.
        cow.m_7678_(0.5, 64.6, 1.0, 0, 0);
        level.m_7967_(cow);

        BombchuEntity bombchu = release();
        // One of the two bombchus given in setup is expected to remain.
        assertEquals(1, player.m_150109_().m_8020_(0).m_41613_());
        // One tick is enough for the bombchu to reach the cow and explode.
        server.tickServer();

        assertTrue(bombchu.isRemoved());
        assertEquals(1, level.getExplosions().size());
        // The single explosion's z must match the value m_20189_ gives for the bombchu, within
        // 1e-6.
        assertEquals(bombchu.m_20189_(), level.getExplosions().get(0).getPosition().z, 1.0E-6);
    }

    @Test
    void bombchuRunsForwardAndClimbsAWall() {
        // A stone floor at y 63 from z -2 to 8, then a two-high stone wall at z 5 covering y 64
        // and 65.
        for (int z = -2; z <= 8; z++) level.setBlockAndUpdate(new BlockPos(0, 63, z), Blocks.STONE.defaultBlockState());
        for (int y = 64; y <= 65; y++) level.setBlockAndUpdate(new BlockPos(0, y, 5), Blocks.STONE.defaultBlockState());
        BombchuEntity bombchu = release();

        server.tickServer(10);
        // After 10 ticks the bombchu is still at floor height 64 but has moved past z 2.
        assertEquals(64, bombchu.m_20186_(), 1.0E-6);
        assertTrue(bombchu.m_20189_() > 2, "z " + bombchu.m_20189_());

        server.tickServer(10);
        // Up the wall's face and over its top.
        assertTrue(bombchu.m_20186_() > 66 && bombchu.m_20189_() > 5, bombchu.m_20182_().toString());
    }

    @Test
    void bombchuWithNoTargetExplodesAfter80Ticks() {
        BombchuEntity bombchu = release();

        // 79 ticks pass with no explosion, and the next tick sets one off, so the fuse with no
        // target is exactly 80 ticks from release.
        server.tickServer(79);
        assertTrue(level.getExplosions().isEmpty());
        server.tickServer();

        assertTrue(bombchu.isRemoved());
        assertEquals(1, level.getExplosions().size());
    }
}
