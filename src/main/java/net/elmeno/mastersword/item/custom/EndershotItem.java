/*
 * Defines a hookshot item whose right-click fires an endershot hook. On the server, a player with
 * no active hook gets a hook spawned near the hand and configured by setProjectileProperties. The
 * player is then put into use, the item gets a 50-tick cooldown, the stack's shot flag is set and
 * the hook's owner is sent to clients. The shoot sound and use stat run on both sides.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;
import java.util.UUID;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.EndershotHookProjectileEntity;
import net.elmeno.mastersword.entity.custom.HookshotHookProjectileEntity;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.HookshotOwnerS2CPacket;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class EndershotItem extends BaseHookshotItem {

    public EndershotItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand pHand) {
        if (!pLevel.f_46443_) {
            ItemStack itemstack = player.m_21120_(pHand);

            // A second use while a hook is out fails on the server only; the client still plays
            // the sound and counts the stat below.
            if (isHookShotActive(player)) {
                return InteractionResultHolder.m_19100_(itemstack);
            }

            UUID playerUUID = player.m_20148_();

            // The raw EntityType cast passes the registered type into the constructor unchecked.
            EndershotHookProjectileEntity projectile = new EndershotHookProjectileEntity((EntityType) ModEntities.ENDERSHOT_HOOK.get(), player, pLevel);

            Vec3 handPos = projectile.getHookshotHoldPosition(1.0F, player, pHand);
            projectile.m_5602_(player);
            // X and Z come from the hand position; Y is set 0.5 below eye height.
            projectile.m_6034_(handPos.f_82479_, player.m_20188_() - 0.5, handPos.f_82481_);

            setProjectileProperties(projectile, itemstack, player);

            player.m_6672_(pHand);
            pLevel.m_7967_(projectile);

            player.m_36335_().m_41524_(this, 50);
            // The shot flag is stored on the stack itself.
            setShotFlag(itemstack, true);

            // The same packet contents go both to nearby clients and straight to the shooter, so
            // both get the hook's id, owner, hand and pitch.
            ModMessages.sendToNearbyClients(new HookshotOwnerS2CPacket(projectile.m_19879_(), playerUUID, pHand, player.m_146909_()), (ServerPlayer) player);
            ModMessages.sendToPlayer(new HookshotOwnerS2CPacket(projectile.m_19879_(), playerUUID, pHand, player.m_146909_()), (ServerPlayer) player);
        }

        playShootSound(pLevel, player);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19096_(player.m_21120_(pHand));
    }

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.m_6883_(pStack, pLevel, pEntity, pSlotId, pIsSelected);

        if (!(pEntity instanceof Player player)) return;
        int handIndex = (player.m_21205_() == pStack || player.m_21206_() == pStack) ? 1 : 0;
    }

    /**
     * The side offset is added only to world X, whatever way the player faces: -0.4 for the right
     * arm, +0.4 for the left. Y is 0.7 below the eyes.
     */
    private Vec3 getHandPosition(Player player, ItemStack stack) {

        boolean isMainHand = player.m_21205_() == stack;
        HumanoidArm hand = isMainHand ? player.m_5737_() : player.m_5737_().m_20828_();

        float sideOffset = (hand == HumanoidArm.RIGHT) ? -0.4F : 0.4F;

        return new Vec3(player.m_20185_() + sideOffset, player.m_20188_() - 0.7, player.m_20189_());
    }

    @Override
    protected void setProjectileProperties(HookshotHookProjectileEntity projectile, ItemStack itemstack, Player player) {
        // Aims from the player's pitch and yaw at speed 1.5.
        projectile.setProperties(itemstack, 20.0D, 10.0D, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F);
    }

    @Override
    protected ChatFormatting getColorForType(ItemStack stack) {
        return ChatFormatting.DARK_GREEN;
    }

    /**
     * Adds a blank line and two italic endershot lines before the parent's tooltip lines.
     */
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.endershot.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.endershot.tooltip2").m_130940_(ChatFormatting.ITALIC));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
