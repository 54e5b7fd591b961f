/*
 * Builds a family of swords on top of the Epic Fight longsword with two abilities: a sword beam
 * and a charged spin attack. Each inventory tick ticks the beam cooldown, clears stale charge
 * flags, blocks dual wielding and draws charge particles, then calls tick, which fires a beam
 * through handleSwordBeam and shootSwordBeam while the player attacks at full health. A sneaking
 * right-click starts a charge in use, onUseTick marks it ready after 20 ticks, and releaseUsing
 * calls performSpinAttack if the player still sneaks. These steps share state through the player's
 * AbilityCapability flags and the static spinCooldown.
 */
package net.elmeno.mastersword.item.custom;

import java.util.List;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.custom.SwordBeamProjectileEntity;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.AbilityCapability;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.network.common.AnimatorControlPacket;
import yesman.epicfight.network.server.SPMoveAndPlayAnimation;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.item.LongswordItem;

public abstract class CustomSwordItem extends LongswordItem {

    /**
     * Static, so one cooldown table is shared by every sword instance and every player; use
     * refuses to start a charge while it reports the held item as cooling down.
     */
    private static final ItemCooldowns spinCooldown = new ItemCooldowns();

    public CustomSwordItem(Item.Properties build, Tier materialIn) {
        super(build, materialIn);
    }

    /**
     * Fires only when current health exactly equals maximum health (20.0 of 20.0 fires, 19.5 does
     * not). The cooldown is set right after the shot, so a second call in the same tick finds it
     * running and does nothing, as long as the configured cooldown is above zero.
     */
    private static void handleSwordBeam(ServerPlayer player) {
        if (player.m_21223_() == player.m_21233_()) {
            ItemStack itemStack = player.m_21120_(InteractionHand.MAIN_HAND);

            if (itemStack.m_41720_() instanceof CustomSwordItem sword) {
                AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
                if (abilityCapability == null) {
                    return;
                }

                if (!abilityCapability.isSwordBeamOnCooldown()) {

                    shootSwordBeam(player, player.f_19853_);

                    int cooldown = getCooldownForSword(sword);
                    abilityCapability.setSwordBeamCooldownTicks(cooldown);
                }
            }
        }
    }

    /**
     * Returns the beam cooldown in ticks. The instanceof checks run in a fixed order, so a class
     * matching several of them gets the first match's config value; any other CustomSwordItem gets
     * 148.
     */
    private static int getCooldownForSword(CustomSwordItem sword) {
        if (sword instanceof TrueMasterSwordItem) {
            return MasterSwordCommonConfigs.TRUE_MASTER_SWORD_BEAM_COOLDOWN.get();
        } else if (sword instanceof FierceDeitySwordItem) {
            return MasterSwordCommonConfigs.FIERCE_DEITY_SWORD_BEAM_COOLDOWN.get();
        } else if (sword instanceof GoldenMasterSwordItem) {
            return MasterSwordCommonConfigs.GOLDEN_MASTER_SWORD_BEAM_COOLDOWN.get();
        } else if (sword instanceof TemperedMasterSwordItem) {
            return MasterSwordCommonConfigs.TEMPERED_MASTER_SWORD_BEAM_COOLDOWN.get();
        } else if (sword instanceof MasterSwordItem) {
            return MasterSwordCommonConfigs.MASTER_SWORD_BEAM_COOLDOWN.get();
        }
        return 148;
    }

    /**
     * Makes sure the "PlayerPersisted" sub-tag exists before reading it, so the reads below work
     * on a fresh player. A player with a pet fairy of type "ciela" or "golden" gets louder sounds
     * and a beam aimed from their pitch and yaw at speed 2.0 instead of 1.5, both with spread 1.0.
     */
    private static void shootSwordBeam(Player player, Level level) {
        SwordBeamProjectileEntity swordBeam = new SwordBeamProjectileEntity(player, level);
        CompoundTag tag = player.getPersistentData();
        if (!tag.m_128441_("PlayerPersisted")) {
            tag.m_128365_("PlayerPersisted", new CompoundTag());
        }
        CompoundTag persistTag = tag.m_128469_("PlayerPersisted");
        if (persistTag.m_128471_("hasPetFairy") && (persistTag.m_128461_("fairyType").equals("ciela") || persistTag.m_128461_("fairyType").equals("golden"))) {
            level.m_6269_(null, player, ModSounds.BEAM_SLASH.get(), SoundSource.PLAYERS, 8.0F, 1.0F);
            level.m_6269_(null, player, ModSounds.SWORD_BEAM2.get(), SoundSource.PLAYERS, 0.6F, 1.0F);
            // !!!!!!!!!!! CHANGE THE 2.0F TO ABOVE 2.0F TO MAKE THE PROJECTILE MOVE FASTER !!!!!!!!!!!
            swordBeam.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 1.0F);
        } else {
            level.m_6269_(null, player, ModSounds.BEAM_SLASH.get(), SoundSource.PLAYERS, 0.7F, 1.0F);
            level.m_6269_(null, player, ModSounds.SWORD_BEAM1.get(), SoundSource.PLAYERS, 0.5F, 1.0F);
            // !!!!!!!!!!! CHANGE THE 1.5F TO ABOVE 1.5F TO MAKE THE PROJECTILE MOVE FASTER !!!!!!!!!!!
            swordBeam.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
        }
        // Only here does the beam enter the world; without this line it is built and aimed but
        // never ticks.
        level.m_7967_(swordBeam);
    }

    /**
     * Does nothing on the logical client. inventoryTick calls this once per sword stack in the
     * inventory, so with two swords it runs twice a tick and relies on the beam cooldown to
     * prevent a double shot.
     */
    private void tick(Player player) {
        player.getCapability(EpicFightCapabilities.CAPABILITY_ENTITY).ifPresent(capability -> {
            EntityPatch<?> entityPatch = capability;
            if (entityPatch instanceof PlayerPatch<?> playerPatch && !playerPatch.isLogicalClient()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    // Also needs a sword in the main hand, so an attack with another item in hand
                    // fires nothing even while a sword sits in the inventory.
                    if (playerPatch.getEntityState().attacking() && serverPlayer.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof CustomSwordItem) {
                        handleSwordBeam(serverPlayer);
                    }
                }
            }
        });
    }

    /**
     * Each hit by a server player costs the stack 1 durability; other attackers cost nothing.
     */
    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        if (pAttacker instanceof ServerPlayer player) {
            pStack.m_220157_(1, pAttacker.m_217043_(), player);
        }
        return true;
    }

    /**
     * Breaking a block whose hardness is non-zero costs 2 durability, so instant-break blocks are
     * free.
     */
    @Override
    public boolean m_6813_(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
        if (pEntityLiving instanceof ServerPlayer player) {
            if (pState.m_60800_(pLevel, pPos) != 0.0F) {
                pStack.m_220157_(2, pEntityLiving.m_217043_(), player);
            }
        }
        return true;
    }

    /**
     * Returning true cancels the attack. An attack is cancelled once damage reaches max minus 1,
     * so with max 100 damage 98 still attacks and 99 is refused. The message is sent from the
     * server only, so it shows once.
     */
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (stack.m_41773_() < stack.m_41776_() - 1) {
            return false;
        } else {
            if (!player.f_19853_.f_46443_) {
                player.m_5661_(Component.m_237115_("message.mastersword.sword_broken"), true);
            }
            return true;
        }
    }

    /**
     * Creative players can never break blocks with the sword. Otherwise the same
     * one-point-from-breaking rule applies, read from the main-hand stack rather than a passed-in
     * stack.
     */
    public boolean m_6777_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer) {
        if (!pPlayer.m_7500_()) {
            ItemStack stack = pPlayer.m_21120_(InteractionHand.MAIN_HAND);
            if (stack.m_41773_() < stack.m_41776_() - 1) {
                return true;
            } else {
                if (!pPlayer.f_19853_.f_46443_) {
                    pPlayer.m_5661_(Component.m_237115_("message.mastersword.sword_broken"), true);
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 72000 ticks keeps the use going until the player lets go; onUseTick receives the remaining
     * count, so elapsed time is 72000 minus ticks.
     */
    public final int m_8105_(ItemStack stack) {
        return 72000;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    /**
     * Always reads the main-hand stack, whatever hand triggered the use. For the five listed sword
     * types, a near-broken stack or a running spin cooldown fails. Sneaking starts a charge with
     * the sound flag cleared and particles on. Every other case falls through to the longsword's
     * own use.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand pHand) {
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
        AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
        if (abilityCapability == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (stack.m_41720_() instanceof MasterSwordItem || stack.m_41720_() instanceof TemperedMasterSwordItem || stack.m_41720_() instanceof GoldenMasterSwordItem || stack.m_41720_() instanceof FierceDeitySwordItem || stack.m_41720_() instanceof TrueMasterSwordItem) {
            if (stack.m_41773_() >= stack.m_41776_() - 1) {
                return InteractionResultHolder.m_19100_(stack);
            } else if (spinCooldown.m_41519_(stack.m_41720_())) {
                return InteractionResultHolder.m_19100_(stack);
            } else if (player.m_6047_()) {
                player.m_6672_(pHand);
                abilityCapability.setSpinChargeSoundPlayed(false);
                abilityCapability.setShouldSpawnSpinChargeParticles(true);
                return InteractionResultHolder.m_19096_(stack);
            }
        }
        return super.m_7203_(level, player, pHand);
    }

    /**
     * Server side only. With ticks at 71980, 72000 - 71980 = 20 elapsed, so the charge sound plays
     * and marks the spin as ready for releaseUsing.
     */
    @Override
    public void m_5929_(@NotNull Level level, @NotNull LivingEntity livingEntity, @NotNull ItemStack stack, int ticks) {
        if (!level.f_46443_ && livingEntity instanceof Player player) {
            ItemStack mainhandItem = player.m_21120_(InteractionHand.MAIN_HAND);
            if (mainhandItem.m_41720_() instanceof MasterSwordItem || mainhandItem.m_41720_() instanceof TemperedMasterSwordItem || mainhandItem.m_41720_() instanceof GoldenMasterSwordItem || mainhandItem.m_41720_() instanceof FierceDeitySwordItem || mainhandItem.m_41720_() instanceof TrueMasterSwordItem) {
                AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
                if (abilityCapability == null) {
                    return;
                }

                // Fires once per charge: after 20 ticks of this player's use the flag is set and
                // the sound is not repeated.
                if (this.m_8105_(stack) - ticks >= 20 && !abilityCapability.isSpinChargeSoundPlayed()) {
                    abilityCapability.setSpinChargeSoundPlayed(true);
                    level.m_6269_(null, livingEntity, ModSounds.SPIN_CHARGE.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                }
            }
        }
    }

    /**
     * Particles stop on any release. Letting go while not sneaking cancels the charge and clears
     * the ready flag. The spin happens only if onUseTick had already marked the charge ready.
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int count) {
        if (!level.f_46443_ && livingEntity instanceof Player player) {
            ItemStack mainhandItem = player.m_21120_(InteractionHand.MAIN_HAND);
            if (mainhandItem.m_41720_() instanceof MasterSwordItem || mainhandItem.m_41720_() instanceof TemperedMasterSwordItem || mainhandItem.m_41720_() instanceof GoldenMasterSwordItem || mainhandItem.m_41720_() instanceof FierceDeitySwordItem || mainhandItem.m_41720_() instanceof TrueMasterSwordItem) {
                AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
                if (abilityCapability == null) {
                    return;
                }

                abilityCapability.setShouldSpawnSpinChargeParticles(false);

                if (!player.m_6047_()) {
                    abilityCapability.setSpinChargeSoundPlayed(false);
                    return;
                }

                if (abilityCapability.isSpinChargeSoundPlayed()) {
                    performSpinAttack(level, player, mainhandItem, abilityCapability);
                }
            }
        }
    }

    /**
     * The spin itself, once charged: slash sound, stat, cooldowns, standing still for the spin,
     * and the sweeping animation on every client that tracks the player. The quick spin packet
     * runs it without a charge.
     */
    public void performSpinAttack(Level level, Player player, ItemStack mainhandItem, AbilityCapability abilityCapability) {
        // Golden and True Master Swords share the third slash sound. Fierce Deity uses the same
        // sound at pitch 0.7.
        if (mainhandItem.m_41720_() instanceof MasterSwordItem) {
            level.m_6269_(null, player, ModSounds.SPIN_SLASH1.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        } else if (mainhandItem.m_41720_() instanceof TemperedMasterSwordItem) {
            level.m_6269_(null, player, ModSounds.SPIN_SLASH2.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        } else if (mainhandItem.m_41720_() instanceof GoldenMasterSwordItem || mainhandItem.m_41720_() instanceof TrueMasterSwordItem) {
            level.m_6269_(null, player, ModSounds.SPIN_SLASH3.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        } else if (mainhandItem.m_41720_() instanceof FierceDeitySwordItem) {
            level.m_6269_(null, player, ModSounds.SPIN_SLASH3.get(), SoundSource.NEUTRAL, 1.0F, 0.7F);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        spinCooldown.m_41519_(this);
        // Puts this item on the player's own cooldown for 180 ticks (9 seconds at 20 ticks per
        // second), separate from the static spinCooldown.
        player.m_36335_().m_41524_(this, 180);
        abilityCapability.setStandForSpin(true);

        Vec3 pos = player.m_20182_();
        float yRot = player.f_19859_;
        SPMoveAndPlayAnimation packet = new SPMoveAndPlayAnimation(AnimatorControlPacket.Action.PLAY, Animations.SWEEPING_EDGE.id(), player.m_19879_(), 0, false, -1, pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot);
        // The cast requires a server-side call; releaseUsing only gets here when the level is not
        // client side.
        EpicFightNetworkManager.sendToAllPlayerTrackingThisEntityWithSelf(packet, (ServerPlayer) player);
    }

    /**
     * Runs for each sword stack the player carries, every tick, on both client and server.
     */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (entity instanceof Player player) {
            ItemStack mainhandItem = player.m_21120_(InteractionHand.MAIN_HAND);
            ItemStack offhandItem = player.m_21120_(InteractionHand.OFF_HAND);
            AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
            if (abilityCapability == null) {
                return;
            }

            // Ticks once per player tick, for the first sword stack in the inventory whichever
            // slot holds it.
            if (stack == player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() instanceof CustomSwordItem).findFirst().orElse(stack)) {
                abilityCapability.tickSwordBeamCooldown();
            }

            // Once the player stops using a sword, both charge flags are cleared so an old charge
            // can never lead to a spin later.
            if (!(player.m_21211_().m_41720_() instanceof CustomSwordItem)) {
                abilityCapability.setSpinChargeSoundPlayed(false);
                abilityCapability.setShouldSpawnSpinChargeParticles(false);
            }

            if (mainhandItem.m_41720_() instanceof CustomSwordItem) {
                if (offhandItem.m_41720_() instanceof CustomSwordItem) {
                    // With a sword in both hands, the off-hand stack is handed to the inventory
                    // and a message is sent from the server. The early return skips tick for this
                    // call.
                    player.m_150109_().m_150079_(offhandItem);
                    if (!level.f_46443_) {
                        player.m_5661_(Component.m_237115_("message.mastersword.dual_wielding"), true);
                    }
                    return;
                } else if (abilityCapability.isSpinChargeSoundPlayed() && abilityCapability.isShouldSpawnSpinChargeParticles()) {
                    // While a charge is ready and particles are on, one particle per tick spawns
                    // 1.0 above the hand offset. It is jittered by up to ±0.5 in X and Z, drifts
                    // horizontally by up to ±0.1 and rises by up to 0.1.
                    int numParticles = 1;

                    Vec3 handPosOffset = player.m_204034_(this);

                    double particleY = player.m_20186_() +
                            handPosOffset.m_7098_() + 1.0 + Math.random() * 0.1;

                    double randomX = player.m_20185_() + handPosOffset.m_7096_() +
                            (Math.random() - 0.5) * 1.0;
                    double randomZ = player.m_20189_() + handPosOffset.m_7094_() +
                            (Math.random() - 0.5) * 1.0;

                    for (int i = 0; i < numParticles; i++) {
                        ParticleHelper.spawnParticle(
                                level,
                                ParticleTypes.f_175830_,
                                randomX, particleY, randomZ,
                                (Math.random() - 0.5) * 0.2,
                                Math.random() * 0.1,
                                (Math.random() - 0.5) * 0.2
                        );
                    }
                }
            }
            // Called on both sides, but tick itself returns at once on the logical client.
            tick(player);
        }
    }

    /**
     * Adds a blank line, two light-purple right-click lines and two italic lines, then the
     * longsword's own lines.
     */
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.rightclick.tooltip1").m_130940_(ChatFormatting.LIGHT_PURPLE));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.rightclick.tooltip2").m_130940_(ChatFormatting.LIGHT_PURPLE));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.customsword.tooltip1").m_130940_(ChatFormatting.ITALIC));
        pTooltipComponents.add(Component.m_237115_("tooltip.mastersword.customsword.tooltip2").m_130940_(ChatFormatting.ITALIC));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
