package net.elmeno.mastersword.item.custom;

import java.util.ArrayList;
import java.util.List;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Triforce item that grants one wish. Its NBT flag records whether the holder also carries a
 * TemperedMasterSwordItem, and that flag drives the tooltip and m_5812_.
 */
public class TriforceItem extends Item {

    // NBT keys
    private static final String OWNER_FLAG_KEY = "HasTemperedMasterSword";

    public TriforceItem(Properties properties) {
        super(properties);
    }

    /**
     * Processes a wish for the player based on the provided wish option.
     * @param player The player who made the wish
     * @param wishOption The wish option (1 = life, 2 = experience, 3 = repair, 4 = fighter's shield upgrade,
     *                   5 = hylian shield upgrade, 6 = half magic cost)
     * @return true if the wish was successfully processed, false otherwise
     */
    public static boolean processWish(ServerPlayer player, int wishOption) {
        // First, verify the player has a triforce
        if (!hasTriforce(player)) {
            // The wish is refused before anything changes. Only the main inventory list and the
            // off hand are searched, so a triforce in the armor slots does not count.
            sendErrorMessage(player, "message.mastersword.need_triforce");
            return false;
        }

        // Process the wish based on the option chosen
        try {
            // These numbers must match the "/triforce_wish N" click commands built in
            // openWishSelection.
            switch (wishOption) {
                case 1:
                    processLifeWish(player);
                    break;
                case 2:
                    processExperienceWish(player);
                    break;
                case 3:
                    processRepairWish(player);
                    break;
                case 4:
                    processUpgradeFightersShieldWish(player);
                    break;
                case 5:
                    processUpgradeHylianShieldWish(player);
                    break;
                case 6:
                    processHalfMagicCostWish(player);
                    break;
                default:
                    // An unknown number returns before completeWish, so the triforce is not
                    // consumed.
                    sendErrorMessage(player, "message.mastersword.invalid_number");
                    return false;
            }
        } catch (WishProcessingException e) {
            // The exception message is a translation key, not display text. Every wish that throws
            // does so before changing any state, so a failed wish costs nothing.
            sendErrorMessage(player, e.getMessage());
            return false;
        }

        // Runs only after a wish succeeds. This is the only place the triforce is consumed.
        completeWish(player);
        return true;
    }

    /**
     * Processes the life wish option.
     */
    private static void processLifeWish(ServerPlayer player) {
        player.m_5634_(player.m_21233_());
        player.m_36324_().m_38705_(20);
        player.m_36324_().m_38717_(20.0F);
        // Durations are in ticks and amplifiers are zero-based: 36000 ticks is 30 minutes at level
        // V, and 6000 ticks is 5 minutes at level II.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 36000, 4));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 6000, 1));
        MagicMeterEvents.addMagic(MagicMeterData.getMaxMagic(player), player);
    }

    /**
     * Processes the experience wish option.
     */
    private static void processExperienceWish(ServerPlayer player) {
        player.m_6756_(3000);
    }

    /**
     * Processes the repair wish option.
     */
    private static void processRepairWish(ServerPlayer player) {
        // The same stack can appear more than once, through a main-inventory slot and a hand slot.
        // Setting 0 twice has the same result as setting it once.
        List<ItemStack> itemsToRepair = getAllItemsToRepair(player);

        for (ItemStack itemstack : itemsToRepair) {
            if (itemstack.m_41768_()) {
                itemstack.m_41721_(0);
            }
        }

        player.f_19853_.m_6269_(null, player, SoundEvents.f_11671_, SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    /**
     * Gets all items in the player's inventory, armor slots and hand slots.
     */
    private static List<ItemStack> getAllItemsToRepair(ServerPlayer player) {
        // Copies the main inventory list so that appending armor and hand stacks does not modify
        // the inventory itself.
        List<ItemStack> itemsToRepair = new ArrayList<>(player.m_150109_().f_35974_);

        // Add armor slots
        for (ItemStack armor : player.m_6167_()) {
            itemsToRepair.add(armor);
        }

        // Add hand slots
        for (ItemStack handItem : player.m_6168_()) {
            itemsToRepair.add(handItem);
        }

        return itemsToRepair;
    }

    /**
     * Swaps one Fighter's Shield for the upgraded shield. If no Fighter's Shield is found,
     * getRequiredItem throws before the new stack is built, so nothing is created or spent.
     */
    private static void processUpgradeFightersShieldWish(ServerPlayer player) {
        // 1. Find the required item in the player's inventory or armor slots
        ItemStack requiredItemStack = getRequiredItem(player, ModItems.FIGHTERS_SHIELD.get());

        // 2. Create the upgraded item
        ItemStack newItem = new ItemStack(ModItems.MIRROR_SHIELD_ALTTP.get());

        // 3. Apply NBT data to maintain the item's history
        newItem.m_41751_(requiredItemStack.m_41783_());

        // 4. Handle item accounting
        requiredItemStack.m_41774_(1);

        // 5. Add the new item to player's inventory, or drop it if there is no room
        if (!player.m_36356_(newItem)) {
            // The stack is spawned at the player's feet so the upgrade is never lost when the
            // inventory is full.
            player.f_19853_.m_7967_(new ItemEntity(player.f_19853_, player.m_20185_(), player.m_20186_(), player.m_20189_(), newItem));
        }
    }

    /**
     * Same flow as the Fighter's Shield upgrade, applied to the Hylian Shield. If no Hylian Shield
     * is found, the wish fails before anything changes.
     */
    private static void processUpgradeHylianShieldWish(ServerPlayer player) {
        // 1. Find the required item in the player's inventory or armor slots
        ItemStack requiredItemStack = getRequiredItem(player, ModItems.HYLIANSHIELD.get());

        // 2. Create the upgraded item
        ItemStack newItem = new ItemStack(ModItems.MIRROR_SHIELD_OOT.get());

        // 3. Apply NBT data to maintain the item's history
        newItem.m_41751_(requiredItemStack.m_41783_());

        // 4. Handle item accounting
        requiredItemStack.m_41774_(1);

        // 5. Add the new item to player's inventory, or drop it if there is no room
        if (!player.m_36356_(newItem)) {
            player.f_19853_.m_7967_(new ItemEntity(player.f_19853_, player.m_20185_(), player.m_20186_(), player.m_20189_(), newItem));
        }
    }

    /**
     * Processes the half magic cost wish option.
     */
    private static void processHalfMagicCostWish(ServerPlayer player) {
        // Check if the player has already reduced their magic cost
        if (MagicMeterData.getMaxMagic(player) < 200) {
            // 200 works as the marker that this wish is already applied. Any maximum below 200 is
            // raised to 200, and a maximum of 200 or more is refused.
            MagicMeterData.setMaxMagic(player, 200);
        } else {
            // Thrown before the meter is touched, so a refused wish changes nothing and keeps the
            // triforce.
            throw new WishProcessingException("message.mastersword.magic_cost_already_halved");
        }

        // Refill the magic meter and show it
        MagicMeterData.setMagicAmount(player, 200);
        // Makes the meter render for 200 units so the player sees the refilled meter.
        MagicMeterData.setWhenNeededRenderTimer(player, 200);
    }

    /**
     * Returns the first matching stack, checking the main inventory before the armor slots. Hand
     * slots are not checked. Throws rather than returning null, which aborts the wish.
     */
    private static ItemStack getRequiredItem(ServerPlayer player, net.minecraft.world.item.Item requiredItem) {
        // Check main inventory
        for (ItemStack itemStack : player.m_150109_().f_35974_) {
            if (itemStack.m_41720_() == requiredItem) {
                return itemStack;
            }
        }

        // Check armor slots
        for (ItemStack itemStack : player.m_6167_()) {
            if (itemStack.m_41720_() == requiredItem) {
                return itemStack;
            }
        }

        // If we get here, the item was not found
        throw new WishProcessingException("message.mastersword.wish_item_not_found");
    }

    /**
     * Checks if the player has a triforce in their inventory.
     */
    private static boolean hasTriforce(ServerPlayer player) {
        return getTriforceItem(player) != null;
    }

    /**
     * Gets the triforce item from the player's inventory.
     */
    private static ItemStack getTriforceItem(ServerPlayer player) {
        // Returns the first triforce stack found, or null. completeWish repeats this lookup after
        // the wish has run.
        for (ItemStack itemStack : player.m_150109_().f_35974_) {
            if (itemStack.m_41720_() instanceof TriforceItem) {
                return itemStack;
            }
        }
        if (player.m_21206_().m_41720_() instanceof TriforceItem) {
            return player.m_21206_();
        }
        return null;
    }

    /**
     * Completes the wish process: plays sound, removes triforce, and sends success message.
     */
    private static void completeWish(ServerPlayer player) {
        player.f_19853_.m_6269_(null, player, ModSounds.FANFARE_ITEM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        ItemStack triforce = getTriforceItem(player);
        if (triforce != null) {
            // Removes by identity and only one item, so other triforces or the rest of a stack
            // stay.
            player.m_150109_().m_36022_(stack -> stack == triforce, 1, player.f_36095_.m_39730_());
        }

        sendSuccessMessage(player, "message.mastersword.granted");
    }

    private static void sendErrorMessage(ServerPlayer player, String messageKey) {
        player.m_213846_(Component.m_237115_(messageKey).m_130940_(ChatFormatting.RED));
    }

    private static void sendSuccessMessage(ServerPlayer player, String messageKey) {
        player.m_213846_(Component.m_237115_(messageKey).m_130940_(ChatFormatting.GOLD));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        CompoundTag nbt = stack.m_41783_();
        return nbt != null && nbt.m_128471_(OWNER_FLAG_KEY);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        // Opens the menu only on the server side. The held stack is returned unchanged; using the
        // item never consumes it.
        if (!worldIn.f_46443_ && playerIn instanceof ServerPlayer serverPlayer) {
            openWishSelection(serverPlayer);
        }

        return InteractionResultHolder.m_19090_(playerIn.m_21120_(handIn));
    }

    /**
     * Sends one clickable line per wish. Each click runs "/triforce_wish N", and the command's
     * number picks the branch in processWish.
     */
    private void openWishSelection(Player player) {
        player.m_213846_(Component.m_237115_("message.mastersword.select_wish"));

        // Life option
        Component lifeOption = Component.m_237115_("message.mastersword.life_wish1")
                .m_130938_(style -> style.m_131140_(ChatFormatting.DARK_RED)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/triforce_wish 1"))
                        .m_131144_(new HoverEvent(
                                HoverEvent.Action.f_130831_,
                                Component.m_237115_("message.mastersword.life_wish2")
                        )));

        // Experience option
        Component xpOption = Component.m_237115_("message.mastersword.xp_wish1")
                .m_130938_(style -> style.m_131140_(ChatFormatting.GREEN)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/triforce_wish 2"))
                        .m_131144_(new HoverEvent(
                                HoverEvent.Action.f_130831_,
                                Component.m_237115_("message.mastersword.xp_wish2")
                        )));

        // Repair option
        Component repairOption = Component.m_237115_("message.mastersword.repair_wish1")
                .m_130938_(style -> style.m_131140_(ChatFormatting.YELLOW)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/triforce_wish 3"))
                        .m_131144_(new HoverEvent(
                                HoverEvent.Action.f_130831_,
                                Component.m_237115_("message.mastersword.repair_wish2")
                        )));

        // Fighter's Shield option
        Component fightersShieldOption = Component.m_237115_("message.mastersword.fighters_shield_wish1")
                .m_130938_(style -> style.m_131140_(ChatFormatting.GOLD)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/triforce_wish 4"))
                        .m_131144_(new HoverEvent(
                                HoverEvent.Action.f_130831_,
                                Component.m_237115_("message.mastersword.fighters_shield_wish2")
                        )));

        // Hylian Shield option
        Component hylianShieldOption = Component.m_237115_("message.mastersword.hylian_shield_wish1")
                .m_130938_(style -> style.m_131140_(ChatFormatting.GRAY)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/triforce_wish 5"))
                        .m_131144_(new HoverEvent(
                                HoverEvent.Action.f_130831_,
                                Component.m_237115_("message.mastersword.hylian_shield_wish2")
                        )));

        // Half Magic Cost option
        Component halfMagicCostOption = Component.m_237115_("message.mastersword.half_magic_cost_wish1")
                .m_130938_(style -> style.m_131140_(ChatFormatting.DARK_GREEN)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/triforce_wish 6"))
                        .m_131144_(new HoverEvent(
                                HoverEvent.Action.f_130831_,
                                Component.m_237115_("message.mastersword.half_magic_cost_wish2")
                        )));

        // Send options to player
        player.m_213846_(lifeOption);
        player.m_213846_(xpOption);
        player.m_213846_(repairOption);
        player.m_213846_(fightersShieldOption);
        player.m_213846_(hylianShieldOption);
        player.m_213846_(halfMagicCostOption);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Only server players update the flag, so the value seen on the client comes from the
        // server.
        if(!(entity instanceof ServerPlayer player))
            return;

        // Check if player has any TemperedMasterSwordItem in their inventory
        boolean hasTemperedMasterSword = false;
        // Only the main inventory is scanned. A sword held only in an armor or hand slot leaves
        // the flag false.
        for (ItemStack itemStack : player.m_150109_().f_35974_) {
            if (itemStack.m_41720_() instanceof TemperedMasterSwordItem) {
                hasTemperedMasterSword = true;
                break;
            }
        }

        // Update the NBT data
        CompoundTag nbt = stack.m_41784_();
        // Rewritten on every tick, so the flag clears as soon as the sword leaves the inventory.
        // m_41784_ creates the tag if it is missing.
        nbt.m_128379_(OWNER_FLAG_KEY, hasTemperedMasterSword);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        CompoundTag nbt = stack.m_41783_();
        // A stack with no tag shows the "not owner" line.
        boolean hasTemperedMasterSword = nbt != null && nbt.m_128471_(OWNER_FLAG_KEY);

        // Base description
        tooltipComponents.add(Component.m_237115_("tooltip.mastersword.triforce.tooltip1").m_130940_(ChatFormatting.ITALIC));

        // Ownership status
        if (hasTemperedMasterSword) {
            tooltipComponents.add(Component.m_237115_("tooltip.mastersword.triforce.tooltip2").m_130940_(ChatFormatting.ITALIC));
        } else {
            tooltipComponents.add(Component.m_237115_("tooltip.mastersword.triforce.tooltip3").m_130940_(ChatFormatting.ITALIC));
        }

        super.m_7373_(stack, level, tooltipComponents, isAdvanced);
    }

    public MutableComponent getName(ItemStack itemStack) {
        // The cast assumes the parent returns a MutableComponent.
        MutableComponent displayName = (MutableComponent) super.m_7626_(itemStack);
        return displayName.m_130940_(ChatFormatting.GOLD);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }

    /**
     * Custom exception for wish processing errors
     */
    private static class WishProcessingException extends RuntimeException {
        public WishProcessingException(String message) {
            super(message);
        }
    }
}
