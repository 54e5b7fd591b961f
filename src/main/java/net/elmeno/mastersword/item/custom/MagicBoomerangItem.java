package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.MagicBoomerangProjectileEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Throwable item. Using it spawns a boomerang entity, sets a 30-tick cooldown and takes the stack
 * out of the inventory.
 */
public class MagicBoomerangItem extends Item {

    public MagicBoomerangItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        // A higher enchantment value gives better enchanting table offers.
        return 22;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player player, InteractionHand pHand) {
        ItemStack itemstack = player.getItemInHand(pHand);

        // Only the server spawns the entity and sets the cooldown. Inventory removal and the stat
        // run on both sides.
        if (!pLevel.isClientSide) {

            // Add cooldown
            player.getCooldowns().addCooldown(this, 30);

            // Create the projectile entity
            MagicBoomerangProjectileEntity magicBoomerang = new MagicBoomerangProjectileEntity(ModEntities.MAGIC_BOOMERANG.get(), pLevel, player);

            // Calculate spawn position (slightly offset from player for a nicer effect)
            Vec3 look = player.getLookAngle();
            // This is the horizontal perpendicular of the look vector: a look of (0, 0, 1) gives
            // (1, 0, 0). When looking straight up or down almost no horizontal part remains,
            // normalize returns zero and the sideways offset drops out.
            Vec3 right = new Vec3(look.z, 0, -look.x).normalize();  // +90° rotation
            double side = pHand == InteractionHand.MAIN_HAND ? -0.3 : 0.3;  // negative = left
            double up = -0.2;      // slightly below eye level
            double forward = 0.2; // slightly in front of player

            Vec3 spawnPos = player
                    .getEyePosition()
                    .add(right.scale(side))                    // sideways offset
                    .add(0, up, 0)                            // down a bit
                    .add(look.scale(forward));                // a bit forward

            // The position is set before shootFromRotation, which only sets velocity, so this
            // spawn point is kept.
            magicBoomerang.setPos(spawnPos.x, spawnPos.y, spawnPos.z);

            // Set the velocity similar to a throwable (similar to pearls but a bit faster)
            magicBoomerang.shootFromRotation(player, player.getXRot(), player.getYRot(),
                    0.0F, 2.3F, 0.9F);

            // The slot thrown from: the selected hotbar slot, or the off-hand slot.
            magicBoomerang.setThrowData(pHand == InteractionHand.MAIN_HAND ? player.getInventory().selected : Inventory.SLOT_OFFHAND, itemstack);

            pLevel.addFreshEntity(magicBoomerang);
        }

        // Remove the item from inventory
        player.getInventory().removeItem(itemstack);
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResultHolder.success(itemstack);
    }

    @Override
    public MutableComponent getName(ItemStack pStack) {
        MutableComponent itemName = (MutableComponent) super.getName(pStack);
        return itemName.withStyle(ChatFormatting.RED);
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        // There is no super call, so these are the item's only tooltip lines.
        pTooltipComponents.add(Component.literal(""));
        pTooltipComponents.add(Component.translatable("tooltip.mastersword.boomerang.tooltip1").withStyle(ChatFormatting.ITALIC));
    }
}
