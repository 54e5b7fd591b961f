package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.component.ModComponents;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.custom.IceRodProjectileEntity;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StopIceBeamSoundS2CPacket;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.AbilityCapability;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.elmeno.mastersword.util.IMagicItem;
import net.elmeno.mastersword.util.ModItemHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Sword that is held to fire an ice beam. One counter component on the stack drives the beam
 * delay, the durability drain, the projectile timing and the glint. Magic is spent per projectile,
 * not per tick.
 */
public class IceRodItem extends SwordItem implements IMagicItem {

    public IceRodItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean hurtEnemy(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Apply 1 point of durability loss per hit
        if (pAttacker instanceof ServerPlayer player) {
            ModItemHelper.damageItemWithoutBreaking(pStack, player, 1);
        }
        return true;
    }

    @Override
    public boolean mineBlock(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
        // Apply 2 points of durability loss for mining blocks
        if (pEntityLiving instanceof ServerPlayer player) {
            // Blocks that break instantly (destroy speed 0) cost no durability.
            if (pState.getDestroySpeed(pLevel, pPos) != 0.0F) {
                ModItemHelper.damageItemWithoutBreaking(pStack, player, 2);
            }
        }

        return true;
    }

    /**
     * Returning true cancels the attack and false lets it proceed. With max damage 100, attacks go
     * through at damage 0 to 98 and are blocked at 99, one point short of breaking.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Prevent attacks if the rod is at its last point before breaking
        if (stack.getDamageValue() < stack.getMaxDamage() - 1) {
            return false;
        } else {
            if (!player.level().isClientSide) {
                player.displayClientMessage(Component.translatable("message.mastersword.ice_rod_broken"), true);
            }
            return true; // Prevent attack if broken
        }
    }

    @Override
    public boolean canAttackBlock(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        // Creative players fall through to false, so the rod never breaks blocks in creative.
        if (!pPlayer.isCreative()) {
            // The stack comes from the player's used-item hand. If that hand holds anything other
            // than an ice rod, block breaking is refused as well.
            ItemStack stack = pPlayer.getItemInHand(pPlayer.getUsedItemHand());
            if (stack.getItem() instanceof IceRodItem) {
                // Check if the rod is at its last point before breaking
                if (stack.getDamageValue() < stack.getMaxDamage() - 1) {
                    return true;
                } else {
                    if (!pPlayer.level().isClientSide) {
                        pPlayer.displayClientMessage(Component.translatable("message.mastersword.ice_rod_broken"), true);
                    }
                    return false; // Prevent block breaking if rod would break
                }
            }
        }
        return false;
    }


    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 1120 ticks is 56 seconds at 20 ticks per second.
        return 1120;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // The glint shows only while the counter is at least 1, which is during an active hold.
        // releaseUsing and inventoryTick put it back to 0.
        int ticks = stack.getOrCreateTag().getInt(ModComponents.ICE_ROD_TICK_COUNTER);
        return ticks >= 1;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // The counter component changes the stack on every use tick. Returning false keeps those
        // changes from replaying the equip animation.
        return false; // No reequip animation for slot changes
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW; // Bow animation when aiming
    }

    /**
     * Checks run in this order: magic (skipped in creative), last durability point, cooldown. Only
     * then does use start. A failed check sets no sound flag.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand pHand) {
        ItemStack stack = player.getItemInHand(pHand);

        // Get the player's ability capability to claim sound
        AbilityCapability ability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElseGet(AbilityCapability::new);

        if (stack.getItem() instanceof IceRodItem) {
            // Check if player has enough magic and the rod is not broken
            if (MagicMeterData.getMagicAmount(player) < getMagicCost() && !player.isCreative()) {
                if (!player.level().isClientSide) {
                    player.displayClientMessage(Component.translatable("message.mastersword.no_magic"), true);
                }
                return InteractionResultHolder.fail(stack);
            }

            // Check if the item can be used (not at last durability point)
            if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
                // With max damage 100, use is refused once damage reaches 99.
                return InteractionResultHolder.fail(stack);
            }

            // Check if the item is on cooldown
            if (player.getCooldowns().isOnCooldown(stack.getItem())) {
                return InteractionResultHolder.fail(stack);
            }

            player.startUsingItem(pHand);

            if(!player.level().isClientSide()) {
                // Play ice beam sound (server broadcasts to all nearby clients)
                level.playSound(null, player, ModSounds.ICE_BEAM.get(), SoundSource.PLAYERS, 0.5F, 2.0F);
                // Mark that player is now playing the ice rod sound
                ability.setPlayingIceRodSound(true);
            }

            // Consume keeps the hand in use, so onUseTick runs each tick after this.
            return InteractionResultHolder.consume(stack);
        }

        return super.use(level, player, pHand);
    }


    /**
     * Server side only. The looping sound is stopped before the end sound plays. Holds shorter
     * than 5 ticks never start the beam, so they add no stat and no cooldown.
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int count) {
        if (!level.isClientSide() && livingEntity instanceof Player player) {
            if (stack.getItem() instanceof IceRodItem) {
                // Get the player's ability capability
                AbilityCapability ability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElseGet(AbilityCapability::new);

                // Send packet to the player and all tracking clients to remove the looping sound for this player
                ModMessages.sendToTrackingAndSelf(new StopIceBeamSoundS2CPacket(player.getId()), player);

                // Play end sound for everyone tracking the player
                level.playSound(null, player, ModSounds.ICE_BEAM_END.get(), SoundSource.PLAYERS, 0.8F, 2.0F);

                // Mark that the ice rod sound has stopped
                ability.setPlayingIceRodSound(false);


                // Trigger cooldown if the player used the ability long enough
                int tickCounter = stack.getOrCreateTag().getInt(ModComponents.ICE_ROD_TICK_COUNTER);
                if (tickCounter >= 5) {
                    player.awardStat(Stats.ITEM_USED.get(this));
                    player.getCooldowns().addCooldown(this, 30); // 30 ticks = 1.5 seconds
                }
                // Resetting means the next hold waits through the 5-tick delay again and turns the
                // glint off.
                tickCounter = 0;
                stack.getOrCreateTag().putInt(ModComponents.ICE_ROD_TICK_COUNTER, tickCounter);
            }
        }
    }

    /**
     * Runs each tick while the rod is held in use. stopUsingItem does not return early, so the
     * rest of this tick still counts, draws and may fire.
     */
    @Override
    public void onUseTick(@NotNull Level level, @NotNull LivingEntity livingEntity, @NotNull ItemStack stack, int ticks) {
        if (!level.isClientSide && livingEntity instanceof Player player) {
            if (stack.getItem() instanceof IceRodItem) {
                // Stop using the rod if it's at its last durability point or out of magic
                if (player.isUsingItem()) {
                    // Use continues while any magic remains. The check against getMagicCost
                    // happens only in use.
                    if (stack.getDamageValue() >= stack.getMaxDamage() - 1 ||
                            (MagicMeterData.getMagicAmount(player) <= 0 && !player.isCreative())) {
                        player.stopUsingItem();
                    }
                }

                // Increment tick counter
                int tickCounter = stack.getOrCreateTag().getInt(ModComponents.ICE_ROD_TICK_COUNTER);
                // The first use tick stores 1.
                tickCounter++;
                stack.getOrCreateTag().putInt(ModComponents.ICE_ROD_TICK_COUNTER, tickCounter);

                // Apply durability loss every 2 seconds (40 ticks)
                if (tickCounter % 40 == 0) {
                    // Ticks 40, 80, 120 and so on each cost 1 durability, so a 56-second hold
                    // costs 28.
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModItemHelper.damageItemWithoutBreaking(stack, serverPlayer, 1);
                    }
                }

                // Only start the beam after a delay
                if (tickCounter >= 5) {
                    // Get the player's look direction
                    Vec3 lookDirection = player.getLookAngle();

                    // Get the hand position offset
                    Vec3 handPosOffset = player.getHandHoldingItemAngle(this);

                    // Start position (from player's eye)
                    Vec3 startPos = player.getEyePosition();

                    // End position based on look direction (20 blocks max)
                    float range = 20.0F;
                    // The look vector has unit length, so the end point is 20 blocks from the
                    // eyes.
                    Vec3 endPos = startPos.add(lookDirection.scale(range));

                    // Get block hit by raycast (stop at first solid block, water found)
                    BlockHitResult blockHit = level.clip(new ClipContext(startPos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.WATER, player));

                    // Check if beam hit a block
                    if (blockHit.getType() == HitResult.Type.BLOCK) {
                        BlockPos blockPos = blockHit.getBlockPos();
                        BlockState blockState = level.getBlockState(blockPos);

                        // If it's water, freeze it
                        if (blockState.is(Blocks.WATER)) {
                            // Only the block the raycast hit is frozen. Neighbouring water is
                            // handled inside freezeWaterBlock.
                            freezeWaterBlock(level, blockPos);
                        } else if (MasterSwordCommonConfigs.ICE_ROD_LEAVE_SNOW.get()) {
                            //  Otherwise, snow might land on the block
                            leaveSnow(level, blockPos);
                        }
                    }

                    // Spawn particles along the beam path
                    for (int i = 0; i < range * 2; i++) {
                        // Calculate position along the beam
                        double x = player.getX() + lookDirection.x * i * 0.5 + handPosOffset.x * 0.5;
                        // modify y to shoot from proper angle, even in first person
                        double y = player.getEyeY() + lookDirection.y * i * 0.5 + handPosOffset.y;
                        // Points are 0.5 blocks apart. i from 0 to 39 spans 0 to 19.5 blocks,
                        // matching the range of 20. x and z take half the hand offset, y takes all
                        // of it.
                        double z = player.getZ() + lookDirection.z * i * 0.5 + handPosOffset.z * 0.5;

                        // Add some randomness to the particles
                        double randomOffsetX = (player.getRandom().nextDouble() * 0.2) - 0.1;
                        double randomOffsetY = (player.getRandom().nextDouble() * 0.2) - 0.1;
                        double randomOffsetZ = (player.getRandom().nextDouble() * 0.2) - 0.1;

                        // put out fires on the path of the ice beam
                        BlockPos beamPos = BlockPos.containing(x, y, z);
                        // This uses the particle points, which run the full length even past the
                        // block the raycast hit. Fire beyond a wall is therefore put out too.
                        if (level.getBlockState(beamPos).is(Blocks.FIRE)) {
                            level.removeBlock(beamPos, false);
                        }

                        // Spawn particles along the beam
                        ParticleHelper.spawnParticle(
                                level,
                                ParticleTypes.ELECTRIC_SPARK,
                                x + randomOffsetX,
                                y + randomOffsetY + 0.2,
                                z + randomOffsetZ,
                                0.0, 0.0, 0.0
                        );
                    }

                    // Fire a projectile every 10 ticks

                    if (tickCounter % 10 == 0) {
                        // Fire a projectile towards the player's look direction
                        IceRodProjectileEntity iceBeam = new IceRodProjectileEntity(player, level);

                        // Set the projectile's velocity along the player's look direction
                        iceBeam.shootFromRotation(player, livingEntity.getXRot(), livingEntity.getYRot(), 0.0F, 3.5F, 1.0F);
                        // Raise the projectile's position a bit
                        iceBeam.setPos(iceBeam.getX(), iceBeam.getY() + 0.8, iceBeam.getZ());
                        // Ticks 10, 20, 30 and so on each fire one projectile and charge
                        // getMagicCost(). Ticks 5 to 9 show the beam only.
                        level.addFreshEntity(iceBeam);

                        // Remove magic from the player
                        MagicMeterEvents.removeMagic(getMagicCost(), (ServerPlayer) player);
                    }
                }
            }
        }
    }

    /**
     * Runs every tick for each ice rod in the inventory, on both sides. Whenever the current use
     * item is not an ice rod, the counter and a lingering sound flag are reset. This covers use
     * that ends without releaseUsing.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int pSlotId, boolean pIsSelected) {
        // Check if player stopped using the item
        if (entity instanceof Player player) {
            AbilityCapability ability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElseGet(AbilityCapability::new);

            // If player is not using the ice rod but still had the sound active
            if (!(player.getUseItem().getItem() instanceof IceRodItem)) {
                // This is written every tick for every idle rod, not only when use has just ended.
                stack.getOrCreateTag().putInt(ModComponents.ICE_ROD_TICK_COUNTER, 0);

                if (ability.isPlayingIceRodSound()) {
                    ability.setPlayingIceRodSound(false);

                    // The flag is cleared on both sides. The stop packet and end sound go out
                    // from the server only.
                    if (!level.isClientSide()) {
                        // Send packet to stop sound for clients
                        ModMessages.sendToTrackingAndSelf(new StopIceBeamSoundS2CPacket(player.getId()), player);
                        level.playSound(null, player, ModSounds.ICE_BEAM_END.get(), SoundSource.PLAYERS, 0.8F, 2.0F);
                    }
                }
            }
        }

        super.inventoryTick(stack, level, entity, pSlotId, pIsSelected);
    }


    // Method to freeze a water block and adjacent water blocks
    private void freezeWaterBlock(Level level, BlockPos pos) {
        // Freeze the main water block into ice
        level.setBlockAndUpdate(pos, Blocks.ICE.defaultBlockState());

        // Find adjacent water blocks and freeze them too
        for (Direction direction : Direction.values()) {
            // All six Direction values are checked. Neighbouring water becomes frosted ice, while
            // the hit block itself becomes regular ice.
            BlockPos neighborPos = pos.relative(direction);
            BlockState neighborState = level.getBlockState(neighborPos);

            if (neighborState.is(Blocks.WATER)) {
                // Convert adjacent water to frosted ice for visual effect
                level.setBlockAndUpdate(neighborPos, Blocks.FROSTED_ICE.defaultBlockState());
            }
        }
    }

    private void leaveSnow(Level level, BlockPos pos) {
        // Snow is only ever placed in the overworld.
        if (level.dimension() == Level.OVERWORLD) {
            // Check if we can place snow on top
            BlockPos abovePos = pos.above();
            BlockState aboveState = level.getBlockState(abovePos);

            // Snow goes into the space above the hit block when that space is air or replaceable.
            // setBlockAndUpdate overwrites whatever replaceable block is there.
            if (aboveState.isAir() || aboveState.canBeReplaced()) {
                // Only place snow on certain block types
                BlockState belowState = level.getBlockState(pos);
                // Water frozen on one tick is hit as ice on later ticks. Excluding the four ice
                // types keeps snow off frozen water.
                if (!belowState.is(Blocks.ICE) && !belowState.is(Blocks.BLUE_ICE) &&
                        !belowState.is(Blocks.FROSTED_ICE) && !belowState.is(Blocks.PACKED_ICE)) {
                    level.setBlockAndUpdate(pos.above(), Blocks.SNOW.defaultBlockState());
                }
            }
        }
    }

    @Override
    public MutableComponent getName(ItemStack pStack) {
        MutableComponent itemName = (MutableComponent) super.getName(pStack);
        return itemName.withStyle(ChatFormatting.BLUE);
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {

      int magicCost = getMagicCost();

        // Produces the translated label followed by the cost, e.g. 3.
        pTooltipComponents.add(Component.translatable("tooltip.mastersword.magic_cost").append(Component.literal(String.valueOf(magicCost))).withStyle(ChatFormatting.DARK_GREEN));

        // An empty line separates the cost from the description lines.
        pTooltipComponents.add(Component.literal(""));
        pTooltipComponents.add(Component.translatable("tooltip.mastersword.rod.tooltip1").withStyle(ChatFormatting.LIGHT_PURPLE));
        pTooltipComponents.add(Component.translatable("tooltip.mastersword.ice_rod.tooltip1").withStyle(ChatFormatting.ITALIC));
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
    }

    @Override
    public int getMagicCost() {
        // Charged once per projectile, every 10 ticks. A continuous hold spends 3 per half second,
        // 6 magic per second. It is also the minimum needed to start use.
        return 3;
    }
}
