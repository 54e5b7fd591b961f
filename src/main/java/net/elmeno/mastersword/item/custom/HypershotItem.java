/*
 * Hookshot variant whose m_7203_ method, when f_46443_ is false and no hookshot is already active
 * for the player, spawns a HypershotHookProjectileEntity near the player's hand. It sets the
 * projectile's properties, marks the stack as shot and sends the same owner packet to nearby
 * clients and to the player. The shoot sound and the stat update run afterward whether or not that
 * branch ran, except on the early return for an active hookshot. Its type colour is always red.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;
import java.util.UUID;

import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.elmeno.mastersword.entity.custom.HypershotHookProjectileEntity;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.HookshotOwnerS2CPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class HypershotItem extends BaseHookshotItem {
    public HypershotItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand pHand) {
        if (!pLevel.f_46443_) {
            ItemStack itemstack = player.m_21120_(pHand);

            // This early return skips the spawn, the sound and the stat update.
            if (isHookShotActive(player)) return InteractionResultHolder.m_19100_(itemstack);

            UUID playerUUID = player.m_20148_();

            HypershotHookProjectileEntity projectile = new HypershotHookProjectileEntity(player, pLevel);
            Vec3 handPos = projectile.getHookshotHoldPosition(1, player, pHand);
            projectile.m_5602_(player);
            // X and Z come from the computed hand position, while Y is m_20188_ minus 0.5 rather
            // than the hand's own height.
            projectile.m_6034_(handPos.f_82479_, player.m_20188_() - 0.5, handPos.f_82481_);
            setProjectileProperties(projectile, itemstack, player);
            player.m_6672_(pHand);

            pLevel.m_7967_(projectile);

            // Both the m_41524_ value and the range passed in setProjectileProperties are 50.
            player.m_36335_().m_41524_(this, 50);
            setShotFlag(itemstack, true);

            // The player is cast to ServerPlayer and gets its own copy of the packet with the
            // projectile id, UUID, hand and m_146909_ value, alongside nearby clients.
            ModMessages.sendToNearbyClients(new HookshotOwnerS2CPacket(projectile.m_19879_(), playerUUID, pHand, player.m_146909_()), (ServerPlayer) player);
            ModMessages.sendToPlayer(new HookshotOwnerS2CPacket(projectile.m_19879_(), playerUUID, pHand, player.m_146909_()), (ServerPlayer) player);
        }

        // Runs even when f_46443_ is true.
        playShootSound(pLevel, player);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19096_(player.m_21120_(pHand));
    }

    @Override
    protected void setProjectileProperties(HookshotHookProjectileEntity projectile, ItemStack itemstack, Player player) {
        // Passes fixed values 50, 15, 0 and 3.5 along with the player's two current rotation
        // values.
        projectile.setProperties(itemstack, 50, 15, player.m_146909_(), player.m_146908_(), 0, 3.5f);
    }

    @Override
    protected ChatFormatting getColorForType(ItemStack stack) {
        // Red regardless of the stack.
        return ChatFormatting.RED;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.hypershot.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.hypershot.tooltip2").m_130940_(ChatFormatting.ITALIC));
        // The parent's lines are appended after the hypershot lines rather than before.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
