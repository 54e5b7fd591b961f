/*
 * Implements a magic rod that charges while held and fires a projectile when released. The use
 * method checks durability, magic and cooldown, then starts the bow-style use and the charge
 * sound. The per-tick use callback marks the rod charged once it has been held for 20 ticks, and
 * it also spawns flame particles. The release callback reads that flag on the server, stops the
 * charge sound for nearby clients and the user, and fires if the rod was charged. The per-tick
 * flag lives in the player's AbilityCapability, and the inventory tick clears it and the sound
 * flag whenever no fire rod is in use. Melee hits and block mining wear the rod down, and it
 * refuses to work once it is one point from breaking.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.entity.custom.FireRodProjectileEntity;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StopFireRodChargeSoundS2CPacket;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.AbilityCapability;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.elmeno.mastersword.util.IMagicItem;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FireRodItem extends SwordItem implements IMagicItem {

    /**
     * This is static, so one instance is shared by every player and every fire rod. The use method
     * refuses to start charging while it reports this item as cooling down.
     */
    public static final ItemCooldowns fireRodCooldown = new ItemCooldowns();

    public FireRodItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }


    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // A hit costs 1 durability point, but only when a server-side player is the attacker.
        if (pAttacker instanceof ServerPlayer player) {
            pStack.m_220157_(1,  pAttacker.m_217043_(), player);
        }
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
        // Mining costs 2 points, and only for blocks whose hardness value is not zero, so
        // instantly broken blocks cost nothing.
        if (pEntityLiving instanceof ServerPlayer player && pState.m_60800_(pLevel, pPos) != 0.0F) {
            pStack.m_220157_(2,  pEntityLiving.m_217043_(), player);
        }
        return true;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // The rod counts as usable while damage is below max damage minus one. With a max of 100,
        // damage 98 still allows attacks, while damage 99 blocks them, so the rod stops one point
        // before it would break.
        if ((stack.m_41773_() < (stack.m_41776_() - 1))) {
            return false;
        }
        else {
            // If the rod has no more durability, prevent the player from using it
            if (!player.f_19853_.f_46443_) {
                player.m_5661_(Component.m_237115_("message.mastersword.fire_rod_broken"), true);
            }
            // Returning true makes Forge cancel the attack on the entity.
            return true;
        }
    }

    @Override
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        // Creative players fall through to false, so they never break blocks with the rod.
        if (!pPlayer.m_7500_()) {
            // The stack is taken from whichever hand the player is currently using an item with,
            // not always the main hand.
            ItemStack stack = pPlayer.m_21120_(pPlayer.m_7655_());
            Item swordOffHand = stack.m_41720_();

            if (swordOffHand instanceof FireRodItem) {
                if ((stack.m_41773_() < (stack.m_41776_() - 1))) {
                    // Returning true lets the block be broken. The broken-rod branch below returns
                    // false and shows the message on the server only.
                    return true;
                }
                else {
                    // If the rod has no more durability, prevent the player from using it
                    if (!pPlayer.f_19853_.f_46443_) {
                        pPlayer.m_5661_(Component.m_237115_("message.mastersword.fire_rod_broken"), true);
                    }
                    return false;
                }
            }
        }

        return false;
    }

    @Override
    public final int m_8105_(ItemStack stack) {
        // 1200 ticks is the longest a single charge can last. The tick callback measures held time
        // against this value.
        return 1_200;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pHand) {
        ItemStack stack = player.m_21120_(pHand);
        AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);

        // Without the capability there is nowhere to keep the charge flags, so the use fails
        // outright.
        if (abilityCapability == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Only start charging when the held item is a fire rod
        if (stack.m_41720_() instanceof FireRodItem) {
            // This is the same one-point-from-broken limit used by the attack checks.
            if (stack.m_41773_() >= (stack.m_41776_() - 1)) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Check if the player has enough magic
            if (MagicMeterData.getMagicAmount(player) < getMagicCost() && !player.m_7500_()) {
                if (!player.f_19853_.f_46443_) {
                    player.m_5661_(Component.m_237115_("message.mastersword.no_magic"), true);
                }
                return InteractionResultHolder.m_19100_(stack);
            }

            // Check if the item is on cooldown
            if (fireRodCooldown.m_41519_(stack.m_41720_())) {
                return InteractionResultHolder.m_19100_(stack);
            }

            // Start using the item
            player.m_6672_(pHand);
            abilityCapability.setFullCharge(false);
            level.m_6269_(null, player, ModSounds.FIRE_ROD_CHARGE.get(), SoundSource.PLAYERS, 0.5f, 1.0f);
            // This flag lets the inventory tick and release callbacks know that a stop packet is
            // owed.
            abilityCapability.setPlayingFireChargingSound(true);
            return InteractionResultHolder.m_19096_(stack);
        }
        // Reached only if the held stack is not a fire rod, which defers to the normal sword use.
        return super.m_7203_(level, player, pHand);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity pEntityLiving, int pTimeLeft) {
        // All firing logic runs on the server only. The client merely plays the use animation.
        if (!level.f_46443_ && pEntityLiving instanceof Player player && stack.m_41720_() instanceof FireRodItem) {
            AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
            if (abilityCapability == null) return;

            // The stop packet is sent twice, once to players near the user and once to the user,
            // so that everyone who heard the charge sound stops it.
            ModMessages.sendToNearbyClients(new StopFireRodChargeSoundS2CPacket(player.m_19879_()), (ServerPlayer)player);
            ModMessages.sendToPlayer(new StopFireRodChargeSoundS2CPacket(player.m_19879_()), (ServerPlayer)player);
            abilityCapability.setPlayingFireChargingSound(false);

            // Releasing before the 20-tick threshold fires nothing and spends no magic or
            // durability, although the sound is still stopped.
            if (abilityCapability.isFireRodCharged()) {
                player.m_36246_(Stats.f_12982_.m_12902_(this));

                // Shoot a fire rod projectile
                FireRodProjectileEntity fireball = new FireRodProjectileEntity(player, level);
                // The projectile is aimed from the user's pitch and yaw with speed 1.2 and
                // inaccuracy 1.0, then lifted half a block.
                fireball.m_37251_(player, pEntityLiving.m_146909_(), pEntityLiving.m_146908_(), 0.0F, 1.2F, 1.0F);
                fireball.m_6034_(fireball.m_20185_(), fireball.m_20186_() + 0.5D, fireball.m_20189_());
                level.m_6269_(null, player, SoundEvents.f_11874_, SoundSource.PLAYERS, 0.6F, 1.0F);
                level.m_7967_(fireball);

                // The charge is cleared straight away so that a later release without re-charging
                // cannot fire again.
                abilityCapability.setFireRodCharged(false);
                fireRodCooldown.m_41519_(this);
                // This puts the rod on the player's own cooldown tracker for 80 ticks, which is 4
                // seconds.
                player.m_36335_().m_41524_(this, 80);
                if (player instanceof ServerPlayer serverPlayer) {
                    // A shot costs 2 durability and getMagicCost() magic, which is 15, and both
                    // are taken only for a ServerPlayer.
                    stack.m_220157_(2, pEntityLiving.m_217043_(), serverPlayer);
                    MagicMeterEvents.removeMagic(getMagicCost(), serverPlayer);
                }
            }
        }
    }

    @Override
    public void m_5929_(@NotNull Level level, @NotNull LivingEntity pLivingEntity, @NotNull ItemStack stack, int pCount) {
        // This also requires that the player's current use item is a fire rod, so the tick is
        // ignored unless a rod is actively being used.
        if (!level.f_46443_ && pLivingEntity instanceof Player player && stack.m_41720_() instanceof FireRodItem
                && player.m_21211_().m_41720_() instanceof FireRodItem) {
            AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
            if (abilityCapability == null) {
                return;
            }

            // pCount counts down from 1200. After 25 ticks of holding, pCount is 1175 and 1200 -
            // 1175 = 25 ≥ 20, so the rod is charged. Before tick 20 no particles appear.
            if (m_8105_(stack) - pCount >= 20) { // Charged after one second
                // Spawn flame particles during charging
                int numParticles = 1; // Number of particles to spawn

                // Offset used to place the particles near the player
                Vec3 handPosOffset = player.m_204034_(this);
                // All particles share one height, one block above the hand offset, plus up to 0.1
                // of random lift.
                double particleY = player.m_20186_() + handPosOffset.m_7098_() + 1; // Y position of the particles

                for (int i = 0; i < numParticles; i++) {
                    // Calculate particle positions
                    double randomX = player.m_20185_() + handPosOffset.m_7096_() + (Math.random() - 0.5D) * 1.0D; // X position of the hand, with some randomness
                    double randomZ = player.m_20189_() + handPosOffset.m_7094_() + (Math.random() - 0.5D) * 1.0D; // Z position of the hand, with some randomness

                    // Spawn particles
                    ParticleHelper.spawnParticle(level, ParticleTypes.f_123744_, randomX, particleY + Math.random() * 0.1D, randomZ,
                            (Math.random() - 0.5D) * 0.2D, Math.random() * 0.1D, (Math.random() - 0.5D) * 0.2D);
                }
                // The flag is set again on every tick past the threshold, and the release callback
                // reads it.
                abilityCapability.setFireRodCharged(true);
            }
        }
    }


    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // This runs for every fire rod stack in the player's inventory on each tick, whether or
        // not it is selected.
        if (entity instanceof Player player) {
            AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
            if (abilityCapability == null) {
                return;
            }
            // On any tick the player is not using a fire rod, the charge flag is cleared. The
            // sound flag makes the stop packets go out once rather than every tick.
            if (!(player.m_21211_().m_41720_() instanceof FireRodItem)) {
                abilityCapability.setFireRodCharged(false);
                if (abilityCapability.isPlayingFireChargingSound()) {
                    abilityCapability.setPlayingFireChargingSound(false);
                    // The flag is cleared on both sides, but the packets can only be sent from the
                    // server.
                    if (!level.f_46443_) {
                        ModMessages.sendToNearbyClients(new StopFireRodChargeSoundS2CPacket(player.m_19879_()), (ServerPlayer) player);
                        ModMessages.sendToPlayer(new StopFireRodChargeSoundS2CPacket(player.m_19879_()), (ServerPlayer) player);
                    }
                }
            }
        }
        super.m_6883_(stack, level, entity, slot, selected);
    }

    public MutableComponent getName(ItemStack stack) {
        // The cast relies on the parent's name being a MutableComponent so that dark red
        // formatting can be applied.
        MutableComponent itemName = (MutableComponent)super.m_7626_(stack);
        return itemName.m_130940_(ChatFormatting.DARK_RED);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        int magicCost = getMagicCost();
        // This line shows the translated magic-cost label followed by the number from
        // getMagicCost(), in dark green.
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.magic_cost").m_7220_(Component.m_237113_(String.valueOf(magicCost))).m_130940_(ChatFormatting.DARK_GREEN));
        // An empty text component gives a blank spacer line in the tooltip.
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.rod.tooltip1").m_130940_(ChatFormatting.LIGHT_PURPLE));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.fire_rod.tooltip1").m_130940_(ChatFormatting.ITALIC));
        // The parent's tooltip lines are appended after the rod's own lines.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }

    @Override
    public int getMagicCost() {
        // This is the amount checked before charging and removed on a successful shot.
        return 15;
    }

}
