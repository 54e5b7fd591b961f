/*
 * A campfire that asks riddles and rewards a correct answer with one NAYRUFLAME item dropped at
 * the block. riddles and solutions are parallel lists filled by initializeRiddles. Where f_46443_
 * is false, the interaction handler follows one path: it refills empty lists, then refuses players
 * who already hold a NAYRUFLAME or were rewarded at this position. After that it checks a held
 * item against the pending answer, or picks and sends a riddle. The lists and indices live on the
 * block object, so a pending riddle is shared by every player and every placed campfire.
 */
package net.elmeno.mastersword.block.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class NayruCampfireBlock extends CustomCampfireBlock {


    /**
     * riddles.get(i) is answered by solutions.get(i) only because both are added in the same
     * order, so every add or remove must touch both lists at the same index.
     */
    private final List<MutableComponent> riddles = new ArrayList<>();
    private final List<ItemStack> solutions = new ArrayList<>();
    private final Random random = new Random();
    /**
     * -1 means no riddle is pending; the answer check requires currentRiddleIndex to be at least
     * 0.
     */
    private int currentRiddleIndex = -1;
    private int currentSolutionIndex = -1;

    public NayruCampfireBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        initializeRiddles();
    }

    private boolean hasInteractedWithCampfire(Player player, BlockPos pos) {
        // The key includes pos.toString(), so each position is recorded separately per player and
        // a reward at one campfire does not block another.
        return player.getPersistentData().m_128441_("interacted_with_nayru_campfire_" + pos.toString());
    }

    private void markCampfireAsInteracted(Player player, BlockPos pos) {
        player.getPersistentData().m_128379_("interacted_with_nayru_campfire_" + pos.toString(), true);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);
        if (!level.f_46443_) {

            // Reached once all 11 riddles have been answered: the lists are refilled but this
            // click fails, and the next empty-hand click asks a new riddle.
            if (riddles.isEmpty()) {
                resetRiddlesAndSolutions();
                player.m_213846_(Component.m_237115_("message.mastersword.nayru_reset_riddles"));
                return InteractionResult.FAIL;
            }

            // A NAYRUFLAME in any slot blocks the player, not only one in the held stack.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (!stack.m_41619_() && stack.m_41720_() == ModItems.NAYRUFLAME.get()) {
                    player.m_213846_(Component.m_237115_("message.mastersword.already_have_nayru_inventory"));
                    return InteractionResult.FAIL;
                }
            }

            if (hasInteractedWithCampfire(player, pos)) {
                player.m_213846_(Component.m_237115_("message.mastersword.already_received_nayru_here"));
                return InteractionResult.FAIL;
            }

            // A non-empty hand is always treated as an answer; only an empty hand hears a riddle.
            if (!heldItem.m_41619_()) {
                // Only answer a riddle that has actually been asked
                if (currentRiddleIndex >= 0 && currentSolutionIndex >= 0 && currentSolutionIndex < solutions.size() && ItemStack.m_41656_(heldItem, solutions.get(currentSolutionIndex))) {
                    player.m_213846_(Component.m_237115_("message.mastersword.give_nayru_blessing"));
                    level.m_6269_(null, player, ModSounds.SUCCESS.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                    heldItem.m_41774_(1);
                    // The reward is dropped at the block centre, 0.5 in on each axis, not placed
                    // in the inventory.
                    level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(ModItems.NAYRUFLAME.get())));
                    markCampfireAsInteracted(player, pos); // Marcar a acampamento como interagido após dar a bênção
                    // Removing the same index from both lists keeps them aligned: answering index
                    // 4 of 11 leaves 10 in each, and the old pair at 5 moves to 4 together.
                    riddles.remove(currentRiddleIndex);
                    solutions.remove(currentSolutionIndex);
                    currentRiddleIndex = -1;
                    currentSolutionIndex = -1;
                    return InteractionResult.SUCCESS;
                } else {
                    String heldItemName = heldItem.m_41611_().getString();
                    player.m_213846_(Component.m_237115_(heldItemName)
                            .m_130946_(" ")
                            .m_7220_(Component.m_237115_("message.mastersword.nayru_incorrect_riddle")));
                    return InteractionResult.FAIL;
                }
            }

            // A riddle is drawn only when none is pending, so repeated empty-hand clicks resend
            // the same one; nextInt never gets 0 because empty lists returned earlier.
            if (currentRiddleIndex == -1) {
                currentRiddleIndex = random.nextInt(riddles.size());
                currentSolutionIndex = currentRiddleIndex;
            }

            MutableComponent currentRiddle = riddles.get(currentRiddleIndex);
            player.m_213846_(currentRiddle);
        }

        return InteractionResult.SUCCESS;
    }

    private void resetRiddlesAndSolutions() {
        // Both lists are cleared first so initializeRiddles appends to empty lists instead of
        // doubling leftover entries.
        riddles.clear();
        solutions.clear();
        currentRiddleIndex = -1;
        currentSolutionIndex = -1;
        initializeRiddles();
    }

    private void initializeRiddles() {
        // Embaralha a lista de charadas e suas respostas
        long seed = System.nanoTime();
        Collections.shuffle(riddles, new Random(seed));
        Collections.shuffle(solutions, new Random(seed));

        // Eleven riddles are added, then eleven solutions in the same order; these assignments
        // leave currentSolutionIndex at 10, which is not read while currentRiddleIndex is -1.
        riddles.add(Component.m_237115_("riddle.mastersword.feather"));
        currentSolutionIndex = 0;
        riddles.add(Component.m_237115_("riddle.mastersword.torch"));
        currentSolutionIndex = 1;
        riddles.add(Component.m_237115_("riddle.mastersword.book"));
        currentSolutionIndex = 2;
        riddles.add(Component.m_237115_("riddle.mastersword.water_bucket"));
        currentSolutionIndex = 3;
        riddles.add(Component.m_237115_("riddle.mastersword.spider_eye"));
        currentSolutionIndex = 4;
        riddles.add(Component.m_237115_("riddle.mastersword.rose_bush"));
        currentSolutionIndex = 5;
        riddles.add(Component.m_237115_("riddle.mastersword.flint_and_steel"));
        currentSolutionIndex = 6;
        riddles.add(Component.m_237115_("riddle.mastersword.ender_pearl"));
        currentSolutionIndex = 7;
        riddles.add(Component.m_237115_("riddle.mastersword.leather"));
        currentSolutionIndex = 8;
        riddles.add(Component.m_237115_("riddle.mastersword.carrot"));
        currentSolutionIndex = 9;
        riddles.add(Component.m_237115_("riddle.mastersword.iron_ingot"));
        currentSolutionIndex = 10;

        solutions.add(new ItemStack(Items.f_42402_));

        solutions.add(new ItemStack(Items.f_42000_));

        solutions.add(new ItemStack(Items.f_42517_));

        solutions.add(new ItemStack(Items.f_42447_));

        solutions.add(new ItemStack(Items.f_42591_));

        solutions.add(new ItemStack(Items.f_42208_));

        solutions.add(new ItemStack(Items.f_42409_));

        solutions.add(new ItemStack(Items.f_42584_));

        solutions.add(new ItemStack(Items.f_42454_));

        solutions.add(new ItemStack(Items.f_42619_));

        solutions.add(new ItemStack(Items.f_42416_));
    }
}
