package net.elmeno.mastersword.util;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.item.custom.FierceDeitySwordItem;
import net.elmeno.mastersword.item.custom.GoldenMasterSwordItem;
import net.elmeno.mastersword.item.custom.MasterSwordItem;
import net.elmeno.mastersword.item.custom.TemperedMasterSwordItem;
import net.elmeno.mastersword.item.custom.TrueMasterSwordItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StandForAbilityS2CPacket;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers the static onPlayerTick on the event bus for the "mastersword" mod id. The
 * methods here run the timed spin attack.
 */
@Mod.EventBusSubscriber(modid = "mastersword")
public class SpinAbilityMethod {

    /**
     * Stores the held sword's damage and radius on the capability, optionally breaks plants, then
     * damages each LivingEntity in the box that FriendlyFireHelper allows. It runs once per spin,
     * on the tick getS() becomes 6.
     */
    public static void damageEntitiesInRadius(Player player, Level level) {
        // Check if the player is in a server world
        if (!level.f_46443_) {
            AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);
            if (abilityCapability == null) {
                return;
            }

            // Get the item in the player's main hand
            Item mainHandItem = player.m_21120_(InteractionHand.MAIN_HAND).m_41720_();

            // Check the type of MasterSwordItem and set the damage and radius accordingly
            if (mainHandItem instanceof MasterSwordItem) {
                // Radii are 3.0, 3.5, 4.0, 4.5 and 6.0 across the five sword types. If the held
                // item matches none of them, the capability keeps whatever damage and radius it
                // last held.
                abilityCapability.setDamageAmount(MasterSwordCommonConfigs.SPIN_DAMAGE_MASTER_SWORD.get());
                abilityCapability.setRadius(3.0);
            } else if (mainHandItem instanceof TemperedMasterSwordItem) {
                abilityCapability.setDamageAmount(MasterSwordCommonConfigs.SPIN_DAMAGE_TEMPERED_MASTER_SWORD.get());
                abilityCapability.setRadius(3.5);
            } else if (mainHandItem instanceof GoldenMasterSwordItem) {
                abilityCapability.setDamageAmount(MasterSwordCommonConfigs.SPIN_DAMAGE_GOLDEN_MASTER_SWORD.get());
                abilityCapability.setRadius(4.0);
            } else if (mainHandItem instanceof TrueMasterSwordItem) {
                abilityCapability.setDamageAmount(MasterSwordCommonConfigs.SPIN_DAMAGE_TRUE_MASTER_SWORD.get());
                abilityCapability.setRadius(4.5);
            } else if (mainHandItem instanceof FierceDeitySwordItem) {
                abilityCapability.setDamageAmount(MasterSwordCommonConfigs.SPIN_DAMAGE_FIERCE_DEITY_SWORD.get());
                abilityCapability.setRadius(6.0);
            }

            // Create a bounding box around the player with the given radius
            AABB box = player.m_20191_().m_82400_(abilityCapability.getRadius());

            // Check if the spin attack should break plants
            if (MasterSwordCommonConfigs.SPIN_ATTACK_BREAK_PLANTS.get()) {
                // Break plants in the specified radius
                breakBlocksInRadius(player, level, box);
            }

            // Loop over all entities within the radius
            for (Entity entity : level.m_45933_(null, box)) {
                // Check if the entity is a living entity that may be hit
                if (entity instanceof LivingEntity livingentity) {
                    if (FriendlyFireHelper.checkFriendlyFire(livingentity, player)) {
                        // Apply damage to the entity
                        livingentity.m_6469_(level.m_269111_().m_269075_(player), (float) abilityCapability.getDamageAmount());
                        livingentity.m_5997_(0.0, 0.4, 0.0); // Knockup effect
                    }
                }
            }
        }
    }

    /**
     * True for the five spin swords while they are not worn down to their last point of
     * durability, the rule CustomSwordItem applies before a spin charge.
     */
    public static boolean canUseSpinAttack(ItemStack stack) {
        Item item = stack.m_41720_();
        return (item instanceof MasterSwordItem || item instanceof TemperedMasterSwordItem || item instanceof GoldenMasterSwordItem || item instanceof FierceDeitySwordItem || item instanceof TrueMasterSwordItem)
                && stack.m_41773_() < stack.m_41776_() - 1;
    }

    private static void breakBlocksInRadius(Player player, Level level, AABB box) {
        // Use BlockPos.betweenClosed to iterate over blocks in the bounding box
        for (BlockPos blockPos : BlockPos.m_121940_(new BlockPos((int) Math.floor(box.f_82288_), (int) Math.floor(box.f_82289_), (int) Math.floor(box.f_82290_)), new BlockPos((int) Math.floor(box.f_82291_), (int) Math.floor(box.f_82292_), (int) Math.floor(box.f_82293_)))) {
            BlockState checkedState = level.m_8055_(blockPos);

            // Check if the block is a plant or flower and can be broken
            if (canBreakBlock(checkedState)) {
                level.m_46961_(blockPos, true); // Destroy the block with drops
            }
        }
    }

    /**
     * CropBlock is excluded from the bush branch, so an unripe crop never slips through the
     * broader plant checks.
     */
    private static boolean canBreakBlock(BlockState state) {
        // Check if the block is a bush, flower, or a crop that is fully grown
        if (state.m_60734_() instanceof BushBlock && !(state.m_60734_() instanceof CropBlock)) {
            return true; // Break bushes and flowers
        } else if (state.m_60734_() instanceof CropBlock) {
            CropBlock cropBlock = (CropBlock) state.m_60734_();
            return cropBlock.m_52307_(state); // Only break fully grown crops
        } else if (state.m_60734_() instanceof FlowerBlock) {
            return true; // Break flowers
        }
        return false; // Default return false for any other type of block
    }
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase does work, so each player advances once per tick instead of twice.
        if (event.phase == TickEvent.Phase.END) {
            Player player = event.player;
            Level level = player.f_19853_;
            AbilityCapability abilityCapability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElse(null);

            if (abilityCapability == null) {
                return;
            }
            // While isStandForSpin is set, each tick resends the stand packet and adds 1 to
            // getS(). From 0, damage fires on the tick it becomes 6, rings draw on the next five
            // ticks (values 6 to 10), and at 11 the flag clears, a false packet is sent and the
            // value returns to 0.
            if (!level.f_46443_) { // Executes on the server side
                Item mainHandItem = player.m_21120_(InteractionHand.MAIN_HAND).m_41720_();

                if (abilityCapability.isStandForSpin()) {
                    ModMessages.sendToPlayer(new StandForAbilityS2CPacket(true, player.m_19879_()), (ServerPlayer) player);

                    if (abilityCapability.getS() > 5) {
                        int particleCount = 200; // Particles per ring
                        // At getS() 6 the base radius is 1.3 and at 10 it is 1.5. The multipliers
                        // below scale it, e.g. 1.3 × 2.5 = 3.25 for FierceDeitySwordItem.
                        double baseRadius = 1.0 + abilityCapability.getS() * 0.05; // Dynamic base radius
                        // 180 degrees per value: 7 gives 7π, half a turn away from an even value.
                        double angleOffset = Math.toRadians(180 * abilityCapability.getS()); // Angle offset based on s

                        RandomSource rand = player.f_19853_.f_46441_;
                        double playerX = player.m_20185_(); // Player's x position
                        double playerY = player.m_20186_() + 1; // Player's y position (adjust to spawn slightly above feet)
                        double playerZ = player.m_20189_(); // Player's z position

                        // Scale the radius based on the sword type
                        if (mainHandItem instanceof TemperedMasterSwordItem) {
                            baseRadius *= 1.5;
                        } else if (mainHandItem instanceof GoldenMasterSwordItem) {
                            baseRadius *= 1.8;
                        } else if (mainHandItem instanceof TrueMasterSwordItem) {
                            baseRadius *= 2.0;
                        } else if (mainHandItem instanceof FierceDeitySwordItem) {
                            baseRadius *= 2.5; // Largest radius for Fierce Deity
                        }

                        // 200 points spaced 2π/200 apart make one full circle.
                        // FierceDeitySwordItem spawns two particles per point, 400 per tick.
                        for (int l = 0; l < particleCount; l++) {
                            // Calculate base angle
                            double angle = 2 * Math.PI / particleCount * l + angleOffset;

                            // Calculate particle position on the ring
                            double radius = baseRadius;

                            double offsetX = radius * Math.cos(angle);
                            double offsetZ = radius * Math.sin(angle);

                            // Small random motion
                            double xm = (rand.m_188500_() - 0.5) * 0.1;
                            double ym = (rand.m_188500_() - 0.5) * 0.1;
                            double zm = (rand.m_188500_() - 0.5) * 0.1;

                            // Spawn particles with separate methods for server and client
                            if (mainHandItem instanceof TemperedMasterSwordItem) {
                                ParticleHelper.spawnParticle(level, ParticleTypes.f_123790_, playerX + offsetX, playerY, playerZ + offsetZ, xm, ym, zm);
                            } else if (mainHandItem instanceof GoldenMasterSwordItem) {
                                ParticleHelper.spawnParticle(level, ParticleTypes.f_123784_, playerX + offsetX, playerY, playerZ + offsetZ, xm, ym, zm);
                            } else if (mainHandItem instanceof TrueMasterSwordItem) {
                                ParticleHelper.spawnParticle(level, ParticleTypes.f_123785_, playerX + offsetX, playerY, playerZ + offsetZ, xm, ym, zm);
                            } else if (mainHandItem instanceof FierceDeitySwordItem) {
                                ParticleHelper.spawnParticle(level, ParticleTypes.f_123784_, playerX + offsetX, playerY, playerZ + offsetZ, xm, ym, zm);
                                ParticleHelper.spawnParticle(level, ParticleTypes.f_123790_, playerX + offsetX, playerY, playerZ + offsetZ, xm, ym, zm);
                            }
                        }
                    }

                    abilityCapability.setS(abilityCapability.getS() + 1);
                }
                // This is checked outside the isStandForSpin block, but getS() only increases
                // inside it, so the damage fires once per spin.
                if (abilityCapability.getS() == 6) {
                    damageEntitiesInRadius(player, level);
                }
                // Resetting to 0 lets the next spin start the sequence again.
                if (abilityCapability.getS() > 10){
                    abilityCapability.setStandForSpin(false);
                    ModMessages.sendToPlayer(new StandForAbilityS2CPacket(false, player.m_19879_()), (ServerPlayer) player);
                    abilityCapability.setS(0);
                }
            }
        }
    }

    private static void playSpinSound(Item swordItem, Player player) {
        // Determine which sword type is being used
        if (swordItem instanceof MasterSwordItem) {
            player.f_19853_.m_6269_(null, player, ModSounds.SPIN_SLASH1.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        } else if (swordItem instanceof TemperedMasterSwordItem) {
            player.f_19853_.m_6269_(null, player, ModSounds.SPIN_SLASH2.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        } else if (swordItem instanceof GoldenMasterSwordItem || swordItem instanceof TrueMasterSwordItem) {
            player.f_19853_.m_6269_(null, player, ModSounds.SPIN_SLASH3.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
        } else if (swordItem instanceof FierceDeitySwordItem) {
            // Fierce Deity Sword plays the same sound at a lower pitch
            player.f_19853_.m_6269_(null, player, ModSounds.SPIN_SLASH3.get(), SoundSource.NEUTRAL, 1.0F, 0.7F);
        }
    }
}
