/*
 * Exercises the three campfire blocks through the BlockPlay harness: each test places one
 * campfire, right-clicks it with a given stack through use, and checks three things, namely the
 * InteractionResult, how many flame items the player picked up and the last chat message key.
 * Farore's fire is checked for granting once per fire and for refusing a player who already
 * carries the flame. Nayru's fire poses a riddle whose translation key carries the answer item's
 * registry id after a fixed prefix, and only that item earns the flame. Din's fire summons a Giant
 * and starts a cooldown kept separately per fire; the Giant's death yields the flame and stops the
 * battle song.
 */
package net.elmeno.mastersword.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CampfireTest {

    @Test
    void faroreCampfireGivesItsFlameOnceAndRefusesTheSecondTime() {
        BlockPlay play = new BlockPlay(ModBlocks.FARORE_CAMPFIRE);
        assertEquals(InteractionResult.SUCCESS, play.use(ItemStack.EMPTY));
        assertEquals(1, play.pickedUp(ModItems.FAROREFLAME.get()));

        // Clearing the inventory removes the first flame, so the refusal that follows comes from
        // the fire remembering its grant and not from the already-held check covered by the next
        // test.
        play.player.getInventory().clearContent();
        assertEquals(InteractionResult.FAIL, play.use(ItemStack.EMPTY));
        assertEquals(0, play.pickedUp(ModItems.FAROREFLAME.get()));
        assertEquals("message.mastersword.already_received_farore_here", play.lastMessage());
    }

    @Test
    void faroreCampfireRefusesAPlayerWhoAlreadyHoldsTheFlame() {
        BlockPlay play = new BlockPlay(ModBlocks.FARORE_CAMPFIRE);
        // Slot 9 is the first slot past the nine hotbar slots, so this refusal shows the
        // held-flame check looks through the whole inventory and not just the hand.
        play.player.getInventory().setItem(9, new ItemStack(ModItems.FAROREFLAME.get()));
        assertEquals(InteractionResult.FAIL, play.use(ItemStack.EMPTY));
        assertEquals("message.mastersword.already_have_farore_inventory", play.lastMessage());
    }

    @Test
    void nayruCampfireGivesItsFlameOnlyForTheRiddlesAnswer() {
        BlockPlay play = new BlockPlay(ModBlocks.NAYRU_CAMPFIRE);
        play.use(ItemStack.EMPTY);
        String riddle = play.lastMessage();
        assertTrue(riddle.startsWith("riddle.mastersword."), riddle);
        // Whatever follows the "riddle.mastersword." prefix is parsed as a resource location and
        // looked up in the item registry, so the riddle key itself names the expected answer.
        var answer = BuiltInRegistries.ITEM.get(new ResourceLocation(riddle.substring("riddle.mastersword.".length())));

        // A wrong answer that names itself through its own getName/m_7626_ pair is named in the reply.
        ItemStack wrongStack = new ItemStack(ModItems.FIERCEDEITYSWORD.get());
        assertEquals(InteractionResult.FAIL, play.use(wrongStack));
        // A wrong answer is refused without taking anything from the offered stack, which still
        // holds 1.
        assertEquals(1, wrongStack.getCount());
        assertEquals("item.mastersword.fiercedeitysword message.mastersword.nayru_incorrect_riddle", play.lastMessage());
        assertEquals(0, play.pickedUp(ModItems.NAYRUFLAME.get()));

        // Offering a stack of 2 means the remaining count of 1 shows that exactly one answer item
        // is consumed when the riddle is solved.
        ItemStack answerStack = new ItemStack(answer, 2);
        assertEquals(InteractionResult.SUCCESS, play.use(answerStack));
        assertEquals(1, answerStack.getCount());
        assertEquals(1, play.pickedUp(ModItems.NAYRUFLAME.get()));
    }

    @Test
    void aSecondDinCampfireIsNotOnTheFirstOnesCooldown() {
        BlockPlay play = new BlockPlay(ModBlocks.DIN_CAMPFIRE);
        // The second Din fire stands four blocks west of the first, so the test can show the first
        // fire's cooldown does not block it.
        BlockPos other = play.pos.west(4);
        play.level.setBlockAndUpdate(other, ModBlocks.DIN_CAMPFIRE.get().defaultBlockState());
        assertEquals(InteractionResult.SUCCESS, play.use(ItemStack.EMPTY));

        assertEquals(InteractionResult.SUCCESS, play.level.getBlockState(other).use(play.level, play.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(other), Direction.UP, other, false)));
        // An 8-block search around the second fire also reaches the first fire 4 blocks away, so a
        // count of 2 means each fire summoned its own Giant.
        assertEquals(2, play.level.getEntitiesOfClass(Giant.class, new AABB(other).inflate(8)).size());
    }

    @Test
    void dinCampfireSummonsTheGiantWhoHitsThePlayerAndWhoseDeathGivesDinsFlameAndStopsTheBattleSong() {
        BlockPlay play = new BlockPlay(ModBlocks.DIN_CAMPFIRE);
        assertEquals(InteractionResult.SUCCESS, play.use(ItemStack.EMPTY));
        Giant giant = play.level.getEntitiesOfClass(Giant.class, play.player.getBoundingBox().inflate(5)).get(0);
        // Summoning puts the fire out, so its LIT property reads false afterwards.
        assertFalse(play.level.getBlockState(play.pos).getValue(CampfireBlock.LIT));
        assertTrue(play.level.getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.BATTLE_SONG_OF_STORMS.get()));
        assertEquals(InteractionResult.FAIL, play.use(ItemStack.EMPTY));
        assertEquals("message.mastersword.din_on_cooldown", play.lastMessage());

        // It takes the nearest player as its target and hits them.
        play.server.tickServer(40);
        // Forty server ticks give the Giant time to pick the player as its target and land at
        // least one hit, which shows as health below the maximum.
        assertEquals(play.player, giant.getTarget());
        assertTrue(play.player.getHealth() < play.player.getMaxHealth());

        // 1000 damage is far above the vanilla Giant's maximum health of 100, so this single
        // player attack kills it.
        giant.hurt(play.player.damageSources().playerAttack(play.player), 1000);
        assertEquals(1, play.pickedUp(ModItems.DINFLAME.get()));
        assertEquals("message.mastersword.din_giant_slain", play.lastMessage());
        // The client records stop requests by sound location, so the song's registry key is what
        // the stop request is matched against.
        ResourceLocation song = BuiltInRegistries.SOUND_EVENT.getKey(ModSounds.BATTLE_SONG_OF_STORMS.get());
        assertTrue(Minecraft.getInstance().getSoundManager().getStopRequests().stream().anyMatch(r -> song.equals(r.location())));
    }
}
