/*
 * Checks the magic hammer against a hammer peg in a fresh game per test: start places a peg in its
 * default state at PEG and puts the hammer stack in the player's inventory, and hitPeg aims the
 * hammer at the peg's top face. One test flattens the peg and reads its signal of 15, the hammer
 * sound and the value m_41773_ reports after one and two hits. The other first sets the hammer one
 * below m_41776_() and expects the hit to fail with the peg left standing.
 */
package net.elmeno.mastersword.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.block.custom.HammerPegBlock;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MagicHammerTest {
    private static final BlockPos PEG = new BlockPos(0, 64, 2);
    private ServerLevel level;
    private ServerPlayer player;
    private ItemStack hammer;

    @BeforeEach
    void start() {
        MinecraftServer server = TestGame.start();
        level = server.overworld();
        player = server.getPlayerList().join("Link");
        // The peg starts in its default state, in which FLAT reads false, as the worn-hammer test
        // checks after its failed hit.
        level.setBlockAndUpdate(PEG, ModBlocks.HAMMER_PEG_BLOCK.get().defaultBlockState());
        hammer = new ItemStack(ModItems.MAGIC_HAMMER.get());
        player.m_150109_().m_6836_(0, hammer);
    }

    /**
     * Passes a hit on the centre of the peg's top face to m_41661_ and returns its result, which
     * the worn-hammer test compares with FAIL.
     */
    private InteractionResult hitPeg() {
        return hammer.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(PEG), Direction.UP, PEG, false)));
    }

    @Test
    void hammerFlattensAPegWhichThenGivesASignal() {
        hitPeg();

        assertTrue(level.getBlockState(PEG).getValue(HammerPegBlock.FLAT));
        // 15 is the strongest redstone signal, read upward from the flattened peg.
        assertEquals(15, level.getSignal(PEG, Direction.UP));
        assertTrue(level.getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.HAMMER_PEG.get()));
        // The first hit takes m_41773_ from 0 to 1; the repeat hit below must leave it at 1.
        assertEquals(1, hammer.m_41773_());

        // A flat peg stays flat and costs no more wear.
        hitPeg();
        assertEquals(1, hammer.m_41773_());
    }

    @Test
    void wornOutHammerLeavesThePegStanding() {
        // Starting at one below m_41776_() is what makes the next hit return FAIL.
        hammer.m_41721_(hammer.m_41776_() - 1);

        // A FAIL leaves the peg untouched: not flat and giving a signal of 0.
        assertEquals(InteractionResult.FAIL, hitPeg());

        assertFalse(level.getBlockState(PEG).getValue(HammerPegBlock.FLAT));
        assertEquals(0, level.getSignal(PEG, Direction.UP));
    }
}
