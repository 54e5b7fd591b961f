/*
 * Defines a bow that stops working once worn near its limit and otherwise follows the vanilla bow
 * flow, with a magic charge for fairy arrows. A stack counts as broken once m_41773_() reaches
 * m_41776_() - 1. Left-clicking entities, breaking blocks and using the bow all check this, and
 * show "bow_broken" when the level's f_46443_ is false. m_7203_ starts charging through m_6672_,
 * and m_5551_ later turns the charge time into power and builds and spawns the arrow. When the
 * ammo is a FairyArrowItem and the meter holds at least 2, it removes 2 magic and tags the arrow's
 * persistent data "used_magic" true; otherwise the tag is false.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;
import java.util.function.Predicate;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.util.IMagicItem;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

public class FairyBowItem extends BowItem implements IMagicItem {
    public FairyBowItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Example: if m_41776_() is 384, values 0 to 382 return false here; from 383 on the method
        // returns true.
        if (stack.m_41773_() < stack.m_41776_() - 1) {
            return false;
        } else {
            if (!(player.f_19853_).f_46443_) {
                player.m_5661_(Component.m_237115_("message.mastersword.bow_broken"), true);
            }

            return true;
        }
    }
//=========================================================
//MADE-TO-BREAK BOW LOGIC

    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        // Reads the stack in the hand given by m_7655_(), so the check applies to the bow in
        // whichever hand that names.
        ItemStack stack = pPlayer.m_21120_(pPlayer.m_7655_());

        // Below the threshold, the parent decides; at or past it, false is returned.
        if (stack.m_41773_() < stack.m_41776_() - 1) {
            return super.m_6777_(pState, pLevel, pPos, pPlayer);
        } else {
            if (!(pPlayer.f_19853_).f_46443_) {
                pPlayer.m_5661_(Component.m_237115_("message.mastersword.bow_broken"), true);
            }

            return false;
        }
    }

    //=========================================================
    //VANILLA BOW LOGIC

    public Predicate<ItemStack> m_6437_() {
        // Accepts any FairyArrowItem whatever its tags, plus any stack carrying ItemTags.f_13161_.
        return (itemStack) -> {
            boolean isFairyArrow = itemStack.m_41720_() instanceof FairyArrowItem;
            return (isFairyArrow || itemStack.m_204117_(ItemTags.f_13161_));
        };
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.m_21120_(pHand);

        // A near-broken bow never starts charging and returns m_19100_ with the same stack.
        if (stack.m_41773_() < stack.m_41776_() - 1) {
            ItemStack itemstack = pPlayer.m_21120_(pHand);
            // flag is true when m_6298_ finds ammo, and what counts as ammo follows m_6437_'s
            // predicate above.
            boolean flag = !pPlayer.m_6298_(itemstack).m_41619_();
            // A Forge listener may supply the result; a non-null answer is returned unchanged and
            // charging is not started here.
            InteractionResultHolder<ItemStack> ret = ForgeEventFactory.onArrowNock(itemstack, pLevel, pPlayer, pHand, flag);

            if (ret != null) {
                return ret;
            } else if (!pPlayer.m_150110_().f_35937_ && !flag) {
                return InteractionResultHolder.m_19100_(itemstack);
            } else {
                // Charging begins here; m_5551_ receives the time left when it ends.
                pPlayer.m_6672_(pHand);
                return InteractionResultHolder.m_19096_(itemstack);
            }
        } else {
            if (!pPlayer.f_19853_.f_46443_) {
                pPlayer.m_5661_(Component.m_237115_("message.mastersword.bow_broken"), true);
            }

            return InteractionResultHolder.m_19100_(stack);
        }
    }

    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
        if (pEntityLiving instanceof Player player) {
            // flag lets a shot fire without ammo, when f_35937_ holds or Enchantments.f_44952_ has
            // a level above 0 on the bow.
            boolean flag = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, pStack) > 0;
            ItemStack itemstack = player.m_6298_(pStack);
            // i is the number of ticks charged; if m_8105_ returns 72000 and 71980 remain, i is
            // 20. Forge may rewrite it, and a negative value cancels the shot.
            int i = this.m_8105_(pStack) - pTimeLeft;
            i = ForgeEventFactory.onArrowLoose(pStack, pLevel, player, i, !itemstack.m_41619_() || flag);
            if (i < 0) {
                return;
            }

            if (!itemstack.m_41619_() || flag) {
                if (itemstack.m_41619_()) {
                    // Shooting with no ammo uses a new Items.f_42412_ stack made here, so nothing
                    // is taken from the inventory for it.
                    itemstack = new ItemStack(Items.f_42412_);
                }

                // m_40661_ turns ticks into power f; below 0.1 there is no arrow, sound or stat.
                float f = m_40661_(i);
                if (!(f < 0.1)) {
                    // flag1 marks a free shot. For FairyArrowItem ammo, isInfinite also requires
                    // m_7500_().
                    boolean flag1 = player.m_150110_().f_35937_ || itemstack.m_41720_() instanceof ArrowItem && ((ArrowItem)itemstack.m_41720_()).isInfinite(itemstack, pStack, player);
                    if (!pLevel.f_46443_) {
                        // Ammo whose item is not an ArrowItem falls back to Items.f_42412_ to
                        // build the entity.
                        ArrowItem arrowitem = (ArrowItem)(itemstack.m_41720_() instanceof ArrowItem ? itemstack.m_41720_() : Items.f_42412_);
                        AbstractArrow abstractarrow = arrowitem.m_6394_(pLevel, itemstack, player);
                        abstractarrow = customArrow(abstractarrow);
                        // Speed is f * 3.0 with spread 1.0; only a full charge (f == 1.0) sets
                        // m_36762_(true).
                        abstractarrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, f * 3.0F, 1.0F);
                        if (f == 1.0F) {
                            abstractarrow.m_36762_(true);
                        }

                        // Exactly 2 magic is charged, and the player is cast to ServerPlayer. With
                        // only 1 magic the fairy arrow still flies, tagged false.
                        if (itemstack.m_41720_() instanceof FairyArrowItem && MagicMeterData.getMagicAmount(player) >= 2) {
                            MagicMeterEvents.removeMagic(2, (ServerPlayer)player);
                            abstractarrow.getPersistentData().m_128379_("used_magic", true);
                        } else {
                            abstractarrow.getPersistentData().m_128379_("used_magic", false);
                        }

                        int j = EnchantmentHelper.m_44843_(Enchantments.f_44988_, pStack);
                        if (j > 0) {
                            // Each level adds 0.5 on top of a flat 0.5; level 3 raises the value
                            // from m_36789_() by 2.0.
                            abstractarrow.m_36781_((double)abstractarrow.m_36789_() + (double)j * 0.5D + 0.5D);
                        }

                        int k = EnchantmentHelper.m_44843_(Enchantments.f_44989_, pStack);

                        if (k > 0) {
                            abstractarrow.m_36735_(k);
                        }

                        if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, pStack) > 0) {
                            abstractarrow.m_20254_(100);
                        }

                        if (player instanceof ServerPlayer) {
                            ServerPlayer serverPlayer = (ServerPlayer)player;
                            pStack.m_220157_(1, pEntityLiving.m_217043_(), serverPlayer);
                        }

                        // Free shots, and f_35937_ shots of Items.f_42737_ or f_42738_, get
                        // CREATIVE_ONLY pickup.
                        if (flag1 || player.m_150110_().f_35937_ && (itemstack.m_150930_(Items.f_42737_) || itemstack.m_150930_(Items.f_42738_))) {
                            abstractarrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                        }

                        pLevel.m_7967_(abstractarrow);
                    }

                    // The sound is outside the f_46443_ check, so it plays on both sides; its
                    // pitch grows with f.
                    pLevel.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (pLevel.m_213780_().m_188501_() * 0.4F + 1.2F) + f * 0.5F);
                    // Only shots that are not free spend one ammo, and a stack left empty is
                    // removed through m_36057_.
                    if (!flag1 && !player.m_150110_().f_35937_) {
                        itemstack.m_41774_(1);
                        if (itemstack.m_41619_()) {
                            player.m_150109_().m_36057_(itemstack);
                        }
                    }

                    player.m_36246_(Stats.f_12982_.m_12902_(this));
                }
            }
        }
    }

    //=========================================================
    //TOOLTIP

    public MutableComponent getName(ItemStack stack) {
        // m_7626_ below returns this, so both name methods give DARK_PURPLE.
        MutableComponent itemName = (MutableComponent)super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.DARK_PURPLE);
    }

    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // A blank line and italic tooltip1 come before whatever the parent adds.
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.fairy_bow.tooltip1").m_130940_(ChatFormatting.ITALIC));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    public int getMagicCost() {
        // The bow itself costs nothing; the magic charge in m_5551_ applies only to fairy arrows.
        return 0;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
