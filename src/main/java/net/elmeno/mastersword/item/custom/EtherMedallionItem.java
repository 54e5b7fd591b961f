/*
 * A magic item that calls down lightning at its user while it is being used. m_7203_ checks the
 * player's MagicMeterData amount against getMagicCost and starts use through m_6672_ only when
 * there is enough. m_5929_ then runs for each use tick and spawns a bolt whenever the remaining
 * count is divisible by 20, but only where the level's f_46443_ is false and the user is a Player.
 */
package net.elmeno.mastersword.item.custom;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.util.IMagicItem;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EtherMedallionItem extends Item implements IMagicItem {

    private static final int COOLDOWN_TICKS = 200;
    private final int cooldown = 0;
    private final int tickCounter = 0;

    public EtherMedallionItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public final int m_8105_(ItemStack stack) {
        // Returns the fixed value 30 for every stack.
        return 30;
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The threshold is getMagicCost(), so a player holding 39 is refused and one holding 40 or
        // more proceeds.
        if (MagicMeterData.getMagicAmount(player) < getMagicCost()) {
            // The refusal message is sent only where the level's f_46443_ is false.
            if (!player.f_19853_.f_46443_) {
                player.m_5661_(Component.m_237115_("message.mastersword.no_magic"), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // Starting use here is what lets m_5929_ run on the following ticks.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int pRemainingUseDuration) {

        if (!level.f_46443_ && livingEntity instanceof Player player) {
            if (stack.m_41720_() instanceof EtherMedallionItem) {
                // For example, remaining counts of 40, 20 and 0 trigger a bolt, while 30 or 25 do
                // not.
                if (pRemainingUseDuration % 20 == 0) {
                    LightningBolt lightning = new LightningBolt(EntityType.f_20465_, level);
                    // The bolt is placed at the user's position as given by m_20318_(1.0F).
                    lightning.m_146884_(livingEntity.m_20318_(1.0F));
                    lightning.m_20874_(true);
                    level.m_7967_(lightning);
                }
            }
        }
        // The inherited handling runs on every tick, after any bolt has been spawned.
        super.m_5929_(level, livingEntity, stack, pRemainingUseDuration);
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        super.m_5551_(pStack, pLevel, pLivingEntity, pTimeCharged);
    }
    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);
    }

    @Override
    public int getMagicCost() {
        // This cost is compared against the meter in m_7203_; nothing in this class subtracts it.
        return 40;
    }
}
