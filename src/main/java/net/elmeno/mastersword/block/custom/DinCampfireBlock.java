/*
 * Makes the campfire hand out a Giant on a cooldown. On the server, an empty-handed click creates
 * a Giant at the block, sets its counter to 0 and clears f_51227_. Each later run of m_213897_
 * raises the counter and schedules itself again until the count reaches COOLDOWN_TICKS. Counters
 * live in counters as one map per Level from position to count, shared by every placed campfire of
 * this block. A position with no entry reads as tickCounterSeconds.
 */
package net.elmeno.mastersword.block.custom;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class DinCampfireBlock extends CustomCampfireBlock {
    /**
     * Each campfire's counter rises by one per scheduled tick, and those ticks are 20 apart, so the 300
     * steps take 6000 game ticks.
     */
    private static final int COOLDOWN_TICKS = 300; // Cooldown length, counted in seconds
    /**
     * This is only read as getCounter's default. Because 300 is not below COOLDOWN_TICKS, an
     * untouched position passes the cooldown check. A value below 300 would block every fresh
     * campfire.
     */
    private int tickCounterSeconds = 300; // Initialize tickCounterSeconds to 300 to allow the first interaction
    private final Map<Level, Map<BlockPos, Integer>> counters = new WeakHashMap<>();

    private int getCounter(Level level, BlockPos pos) {
        return counters.computeIfAbsent(level, l -> new HashMap<>()).getOrDefault(pos, tickCounterSeconds);
    }

    private void setCounter(Level level, BlockPos pos, int value) {
        // A new BlockPos built from pos is stored as the key, so the map never shares the caller's
        // position object.
        counters.computeIfAbsent(level, l -> new HashMap<>()).put(new BlockPos(pos), value);
    }

    public DinCampfireBlock(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);
        // With no stored counter the default of 300 is read, so the first m_213897_ run goes
        // straight to its else branch and sets f_51227_ to true.
        pLevel.m_186460_(new BlockPos(pPos), this, 1); // Schedule the first tick
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // This reads the main hand whatever pHand is, so a click from either hand is judged by the
        // main-hand stack.
        ItemStack itemstack = pPlayer.m_21120_(InteractionHand.MAIN_HAND);
        if (!pLevel.f_46443_) {
            if (!itemstack.m_41619_()) {
                return InteractionResult.SUCCESS;
            }
            // Example: 150 runs of m_213897_ after a Giant appears, the counter reads 150. That is
            // below 300, so the click only sends the cooldown message.
            if (getCounter(pLevel, pPos) < COOLDOWN_TICKS) {
                pPlayer.m_213846_(Component.m_237115_("message.mastersword.din_on_cooldown")); // Cooldown message
                return InteractionResult.FAIL;
            }

            // Check if the player already has Din's Flame in their inventory
            for (int i = 0; i < pPlayer.m_150109_().m_6643_(); i++) {
                ItemStack stack = pPlayer.m_150109_().m_8020_(i);
                // Finding ModItems.DINFLAME in any slot returns FAIL before anything is created
                // and leaves the counter untouched.
                if (!stack.m_41619_() && stack.m_41720_() == ModItems.DINFLAME.get()) {
                    pPlayer.m_213846_(Component.m_237115_("message.mastersword.already_have_din_inventory")); // Already have in inventory message
                    return InteractionResult.FAIL;
                }
            }

            // If m_20615_ returns null, no setup runs and the counter is not reset, but SUCCESS is
            // still returned.
            Giant giant = EntityType.f_20454_.m_20615_(pLevel);
            if (giant != null) {
                giant.m_6034_(pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5);
                giant.m_21051_(Attributes.f_22279_).m_22100_(0.25D);
                giant.m_21051_(Attributes.f_22278_).m_22100_(1.0D);
                giant.m_21051_(Attributes.f_22282_).m_22100_(3.0D);
                giant.m_21051_(Attributes.f_22281_).m_22100_(8.0D);

                ItemStack helmetStack = new ItemStack(Items.f_42480_);
                ItemStack bodyStack = new ItemStack(Items.f_42481_);
                ItemStack legsStack = new ItemStack(Items.f_42482_);
                ItemStack feetStack = new ItemStack(Items.f_42483_);

                // Determine the protection level based on the number of players around the giant
                int nearbyPlayers = giant.m_9236_().m_45976_(Player.class, giant.m_20191_().m_82400_(50D)).size();
                // The level is 1 plus the number of players in the m_82400_(50D) box around the
                // giant, capped at 4. For example, 0 players gives 1, 2 players give 3, and 3 or
                // more give 4.
                int protectionLevel = Math.min(1 + nearbyPlayers, 4); // Increase protection level, max 4

                // Enchant equipment with Protection enchantment
                helmetStack.m_41663_(Enchantments.f_44965_, protectionLevel);
                bodyStack.m_41663_(Enchantments.f_44965_, protectionLevel);
                legsStack.m_41663_(Enchantments.f_44965_, protectionLevel);
                feetStack.m_41663_(Enchantments.f_44965_, protectionLevel);

                giant.m_8061_(EquipmentSlot.HEAD, helmetStack);
                giant.m_8061_(EquipmentSlot.CHEST, bodyStack);
                giant.m_8061_(EquipmentSlot.LEGS, legsStack);
                giant.m_8061_(EquipmentSlot.FEET, feetStack);

                pPlayer.m_213846_(Component.m_237115_("message.mastersword.din_giant_spawn"));
                pLevel.m_7967_(giant);
                pLevel.m_6263_(null, giant.m_20185_(), giant.m_20186_(), giant.m_20189_(), ModSounds.BATTLE_SONG_OF_STORMS.get(), SoundSource.RECORDS, 0.7f, 1.0f);
                // The counter must be 0 before the m_186460_ call below. Otherwise the first
                // m_213897_ run would read the old value and could take the else branch, setting
                // f_51227_ back to true at once.
                setCounter(pLevel, pPos, 0); // Reset the tick counter seconds
                // f_51227_ stays false for the whole cooldown and returns to true only in
                // m_213897_'s else branch.
                pLevel.m_7731_(pPos, pState.m_61124_(f_51227_, false), 3);
                pLevel.m_186460_(new BlockPos(pPos), this, 1); // Start the cooldown ticking
            }
            return InteractionResult.SUCCESS;
        }
        // When f_46443_ is set, nothing above runs and SUCCESS is returned.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Increment the tick counter seconds if it is less than the cooldown period
        super.m_213897_(pState, pLevel, pPos, pRandom);
        // Trace: a count of 299 becomes 300 and reschedules with delay 20. On the next run 300 is
        // not below COOLDOWN_TICKS, so the else branch runs.
        int counter = getCounter(pLevel, pPos);
        if (counter < COOLDOWN_TICKS) {
            setCounter(pLevel, pPos, counter + 1);
            pLevel.m_186460_(pPos, this, 20); // Continue ticking every second
        } else {
            // Removing the entry instead of storing 300 keeps idle positions out of the map. Later
            // reads fall back to tickCounterSeconds, which still allows a click.
            counters.computeIfAbsent(pLevel, l -> new HashMap<>()).remove(pPos);
            pLevel.m_7731_(pPos, pState.m_61124_(f_51227_, true), 3);
        }
    }

}
