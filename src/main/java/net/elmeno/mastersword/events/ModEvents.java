/*
 * Server-side Forge handlers that react to tosses, ticks, pickups, deaths, logins, block breaks,
 * registry gaps and spawns. Item NBT carries a "TosserUUID" key that a periodic sweep and each
 * pickup strip from inventories. A player's persisted NBT holds state that outlives death, and an
 * ability capability is copied from the old player entity to the new one when a player dies and is
 * cloned. Monster kills drive a chain of independent random rolls for rupees, a magic jar and
 * sheet music, and rupee pickups send a packet to the picking player.
 */
package net.elmeno.mastersword.events;

import java.util.UUID;

import net.elmeno.mastersword.block.entity.SwordShrineBlockEntity;
import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.custom.MagicJarPickupItemEntity;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.custom.BlueRupeeItem;
import net.elmeno.mastersword.item.custom.GoldRupeeItem;
import net.elmeno.mastersword.item.custom.GreenRupeeItem;
import net.elmeno.mastersword.item.custom.PurpleRupeeItem;
import net.elmeno.mastersword.item.custom.RedRupeeItem;
import net.elmeno.mastersword.item.custom.SilverRupeeItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.RupeePickupSoundEventS2CPacket;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.AbilityCapability;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.elmeno.mastersword.util.ItemTossTracker;
import net.elmeno.mastersword.util.MasterSwordCommand;
import net.elmeno.mastersword.util.ParticleHelper;
import net.elmeno.mastersword.util.SupporterFairyCommand;
import net.elmeno.mastersword.util.TriforceWishCommand;
import net.elmeno.mastersword.villager.ModVillagers;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;

@Mod.EventBusSubscriber(modid = "mastersword")
public class ModEvents {
    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        ItemEntity itemEntity = event.getEntity();
        // The tosser's UUID goes to the tracker with the dropped entity, so later code can tell
        // who threw it.
        UUID thrower = event.getPlayer().m_20148_();
        // Use the utility class to mark that the player tossed the item.
        ItemTossTracker.markItem(itemEntity, thrower);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick on the server, at the END phase and only when the player's own tick
        // count is a multiple of 200 (ticks 200, 400, 600…). Each player's counter is separate, so
        // sweeps for different players fall on different ticks.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_ && event.player.f_19797_ % 200 == 0) {
            cleanupTaggedItems((ServerPlayer) event.player);
        }
    }

    @SubscribeEvent
    public static void removeTosserUUIDNBTOnPickup(PlayerEvent.ItemPickupEvent event) {
        // Check if this is being run on the client, need to ignore client to avoid double processing.
        if (event.getEntity().m_9236_().f_46443_) return;
        // A pickup sweeps the whole inventory at once rather than waiting up to 200 ticks for the
        // next periodic sweep.
        cleanupTaggedItems((ServerPlayer) event.getEntity());
    }

    /**
     * Walks every slot index up to the inventory's container size and changes only stacks whose
     * tag has a "TosserUUID" key. Untagged and empty stacks are skipped by the null check.
     */
    public static void cleanupTaggedItems(ServerPlayer player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            CompoundTag nbt = stack.m_41783_();

            if (nbt != null && nbt.m_128441_("TosserUUID")) {
                // Remove the NBT tag.
                nbt.m_128473_("TosserUUID");
                // If removing the key leaves the compound empty, the tag is set to null, so the
                // stack has no tag at all rather than an empty one.
                stack.m_41751_(nbt.m_128456_() ? null : nbt);
            }
        }
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        // All three command trees go on the same dispatcher each time commands are registered.
        event.getDispatcher().register(TriforceWishCommand.register());
        event.getDispatcher().register(SupporterFairyCommand.register());
        event.getDispatcher().register(MasterSwordCommand.register());
    }

    @SubscribeEvent
    public static void onMissingMappings(MissingMappingsEvent event) {
        // The event fires once per registry, so only the item registry's missing entries are
        // handled here.
        if (event.getKey().equals(ForgeRegistries.ITEMS.getRegistryKey())) {
            for (MissingMappingsEvent.Mapping<Item> mapping : event.getAllMappings(ForgeRegistries.ITEMS.getRegistryKey())) {
                // Only the path is compared, so a missing "hero_shield" under any namespace is
                // remapped to the fighter's shield, and saved stacks of it load as that item.
                if (mapping.getKey().m_135815_().equals("hero_shield")) {
                    mapping.remap(ModItems.FIGHTERS_SHIELD.get());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        // Only player entities get the ability capability; every other entity returns at once.
        if (!(event.getObject() instanceof Player)) return;

        // The provider is attached only when the capability is not already present on the entity.
        if (!event.getObject().getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).isPresent()) {
            event.addCapability(new ResourceLocation("mastersword", "spinproperties"), new AbilityCapabilityProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // Only deaths are handled; a clone made for any other reason leaves the new player's
        // ability store untouched.
        if (event.isWasDeath()) {
            // The dead player's capabilities have been invalidated, so they are revived first, or
            // the lookup below finds nothing and nothing is copied.
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).ifPresent(oldStore -> {
                event.getEntity().getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).ifPresent(newStore -> {
                    ((AbilityCapability) newStore).copySpinFrom((AbilityCapability) oldStore);
                });
            });
            // Invalidates the old entity's capabilities again once the spin data has been copied.
            event.getOriginal().invalidateCaps();
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Players in creative or spectator mode die as usual with no fairy check.
        if (player.m_7500_() || player.m_5833_()) return;

        // Iterate through the player's inventory to find the Hylian Bottle with a Healing Fairy
        for (int i = 0; i < player.f_36093_.m_6643_(); i++) {
            ItemStack stack = player.f_36093_.m_8020_(i);
            // Each slot is compared against a fresh stack of the fairy bottle item; the first
            // match is used.
            if (ItemStack.m_41656_(stack, new ItemStack(ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()))) {
                // Remove the found item from hotbar/inventory
                player.f_36093_.m_36057_(stack);

                // The level is captured once for the sound and particles played after the rescue.
                Level level = player.f_19853_;

                // Cancel the death event to keep the player alive.
                event.setCanceled(true);

                // Set player's health
                player.m_21153_(8.0F); // Sets player's health back to 4 hearts

                // Apply effects to the player
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120));

                // Give back the empty Hylian Bottle
                player.f_36093_.m_36054_(new ItemStack(ModItems.HYLIAN_BOTTLE.get(), 1));

                // This will play the Fairy Heal sound at the player's location
                level.m_6269_(null, player, ModSounds.FAIRY_HEAL.get(), SoundSource.NEUTRAL, 1.2F, 1F);

                // Particles are centred on the player's position, one block above the feet.
                double xPos = player.m_20185_();
                double yPos = player.m_20186_() + 1.0D; // Slightly above the player
                double zPos = player.m_20189_();

                // Spawn particles
                for (int j = 0; j < 60; j++) {
                    // The angle is j/30 of a full turn, so j from 0 to 59 draws two laps of 30
                    // points, 12 degrees apart. Example: j = 15 gives π, so dx = -0.5 and dz ≈ 0.
                    double angle = j / 30.0D * Math.PI * 2;
                    double dx = Math.cos(angle) * 0.5;
                    double dz = Math.sin(angle) * 0.5;

                    // Each particle starts on a ring of radius 0.5 with an upward velocity of 0.5
                    // and no sideways speed.
                    ParticleHelper.spawnParticle(level, ParticleTypes.f_123784_, xPos + dx, yPos, zPos + dz, 0, 0.5, 0);
                }
                // Stops after the first bottle, so one death uses up at most one fairy.
                break;
            }
        }
    }

    @SubscribeEvent
    public static void grantPlayerInitialAdvancement(PlayerEvent.PlayerLoggedInEvent event) {
        // The cast assumes this login event carries a server player.
        ServerPlayer serverPlayer = (ServerPlayer) event.getEntity();
        MinecraftServer server = serverPlayer.m_20194_();
        PlayerAdvancements playerAdvancements = serverPlayer.m_8960_();

        // With no server, nothing is looked up or awarded.
        if (server != null) {
            // Get the advancement from the server
            Advancement advancement = server.m_129889_().m_136041_(new ResourceLocation("mastersword", "masterswordmain"));

            // Check if the player has already earned the advancement
            if (advancement != null && !playerAdvancements.m_135996_(advancement).m_8193_()) {
                // Award the "requirement" criterion to grant the advancement
                playerAdvancements.m_135988_(advancement, "requirement");
            }
        }
    }

    @SubscribeEvent
    public static void swordShrineBreak(BlockEvent.BreakEvent event) {
        // The event's level is cast to Level to reach the block entity and spawn methods.
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        BlockEntity blockEntity = level.m_7702_(pos);

        // Only a shrine block entity on the server side is emptied; other blocks break normally.
        if(!level.m_5776_() && blockEntity instanceof SwordShrineBlockEntity) {
            SwordShrineBlockEntity swordShrine = (SwordShrineBlockEntity) blockEntity;

            // Re-spawn the stored item in the world
            ItemStack weapon = swordShrine.getWeapon();
            // An empty shrine spawns nothing. The drop appears at the block centre: pos (10, 64,
            // -3) gives (10.5, 64.5, -2.5).
            if(!weapon.m_41619_()) {
                // This should re-spawn the stored item
                level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, weapon));

                // This should set the stored weapon as air
                swordShrine.setWeapon(ItemStack.f_41583_);
            }
        }
    }

    @SubscribeEvent
    public static void rupeePickupSound(PlayerEvent.ItemPickupEvent event) {
        Item pickedUpItem = event.getStack().m_41720_();
        Player player = event.getEntity();
        if (pickedUpItem instanceof GreenRupeeItem
                || pickedUpItem instanceof BlueRupeeItem
                || pickedUpItem instanceof RedRupeeItem
                || pickedUpItem instanceof PurpleRupeeItem
                || pickedUpItem instanceof SilverRupeeItem
                || pickedUpItem instanceof GoldRupeeItem) {
            ModMessages.sendToPlayer(new RupeePickupSoundEventS2CPacket(player.m_19879_()), (ServerPlayer) player);
        }
    }

    @SubscribeEvent
    public static void entityDeathDropItems(LivingDeathEvent event) {
        // The source is the entity the damage is credited to; a player who kills with a projectile
        // counts as a player source here.
        Entity source = event.getSource().m_7639_();
        Entity target = event.getEntity();

        // Config values are percentages, so 25 becomes 0.25. All six are read on every death, even
        // when no drop follows.
        float GREEN_RUPEE_DROP_CHANCE = MasterSwordCommonConfigs.GREEN_RUPEE_DROP_CHANCE.get() / 100F;
        float BLUE_RUPEE_DROP_CHANCE = MasterSwordCommonConfigs.BLUE_RUPEE_DROP_CHANCE.get() / 100F;
        float RED_RUPEE_DROP_CHANCE = MasterSwordCommonConfigs.RED_RUPEE_DROP_CHANCE.get() / 100F;
        float PURPLE_RUPEE_DROP_CHANCE = MasterSwordCommonConfigs.PURPLE_RUPEE_DROP_CHANCE.get() / 100F;
        float SILVER_RUPEE_DROP_CHANCE = MasterSwordCommonConfigs.SILVER_RUPEE_DROP_CHANCE.get() / 100F;
        float GOLD_RUPEE_DROP_CHANCE = MasterSwordCommonConfigs.GOLD_RUPEE_DROP_CHANCE.get() / 100F;

        // Only kills of the MONSTER category credited to a player can drop anything.
        if(target.m_6095_().m_20674_() == MobCategory.MONSTER && source instanceof Player player) {
            // Silverfish are excluded even though they are monsters.
            if(target instanceof Silverfish) return;
            if (player instanceof ServerPlayer serverPlayer) {
                ItemEntity rupee;
                MagicJarPickupItemEntity magicJarItemEntity;
                // One roll serves all six tiers, tested from green to gold. The first tier whose
                // running total of chances exceeds the roll drops and the rest are skipped, so at most one rupee
                // falls per kill. A chance of zero turns its tier off. Example: green 0.30 with a
                // roll of 0.20 drops green.
                float dropChance = player.f_19853_.f_46441_.m_188501_();
                // Example with green 0.30 and blue 0.10: a roll of 0.35 fails green (0.35 ≥ 0.30)
                // but passes blue (0.35 < 0.40). If all six chances add up to 0.5, a roll of 0.7
                // drops no rupee.
                if (GREEN_RUPEE_DROP_CHANCE != 0F && dropChance < GREEN_RUPEE_DROP_CHANCE) {
                    // Spawn Green Rupee at the location of the killed entity
                    rupee = new ItemEntity(player.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(ModItems.GREEN_RUPEE.get()));
                    // Each rupee spawns at the killed entity's position in the player's level.
                    player.f_19853_.m_7967_(rupee);
                } else if (BLUE_RUPEE_DROP_CHANCE != 0F && dropChance < GREEN_RUPEE_DROP_CHANCE + BLUE_RUPEE_DROP_CHANCE) {
                    // Spawn Blue Rupee at the location of the killed entity
                    rupee = new ItemEntity(player.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(ModItems.BLUE_RUPEE.get()));
                    player.f_19853_.m_7967_(rupee);
                } else if (RED_RUPEE_DROP_CHANCE != 0F && dropChance < GREEN_RUPEE_DROP_CHANCE + BLUE_RUPEE_DROP_CHANCE + RED_RUPEE_DROP_CHANCE) {
                    // Spawn Red Rupee at the location of the killed entity
                    rupee = new ItemEntity(player.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(ModItems.RED_RUPEE.get()));
                    player.f_19853_.m_7967_(rupee);
                } else if (PURPLE_RUPEE_DROP_CHANCE != 0F && dropChance < GREEN_RUPEE_DROP_CHANCE + BLUE_RUPEE_DROP_CHANCE + RED_RUPEE_DROP_CHANCE + PURPLE_RUPEE_DROP_CHANCE) {
                    // Spawn Purple Rupee at the location of the killed entity
                    rupee = new ItemEntity(player.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(ModItems.PURPLE_RUPEE.get()));
                    player.f_19853_.m_7967_(rupee);
                } else if (SILVER_RUPEE_DROP_CHANCE != 0F && dropChance < GREEN_RUPEE_DROP_CHANCE + BLUE_RUPEE_DROP_CHANCE + RED_RUPEE_DROP_CHANCE + PURPLE_RUPEE_DROP_CHANCE + SILVER_RUPEE_DROP_CHANCE) {
                    // Spawn Silver Rupee at the location of the killed entity
                    rupee = new ItemEntity(player.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(ModItems.SILVER_RUPEE.get()));
                    player.f_19853_.m_7967_(rupee);
                } else if (GOLD_RUPEE_DROP_CHANCE != 0F && dropChance < GREEN_RUPEE_DROP_CHANCE + BLUE_RUPEE_DROP_CHANCE + RED_RUPEE_DROP_CHANCE + PURPLE_RUPEE_DROP_CHANCE + SILVER_RUPEE_DROP_CHANCE + GOLD_RUPEE_DROP_CHANCE) {
                    // Spawn Gold Rupee at the location of the killed entity
                    rupee = new ItemEntity(player.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(ModItems.GOLD_RUPEE.get()));
                    player.f_19853_.m_7967_(rupee);
                }

                // A second, separate roll: a 15% chance of a magic jar, whatever happened with the
                // rupee.
                if(player.f_19853_.f_46441_.m_188501_() < 0.15F) {
                    // No jar drops while the killer's magic meter is already at its maximum.
                    if(MagicMeterData.getMagicAmount(serverPlayer) < MagicMeterData.getMaxMagic(serverPlayer)) {
                        // The jar uses its own pickup entity class instead of a plain ItemEntity.
                        magicJarItemEntity = new MagicJarPickupItemEntity(player.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(ModItems.MAGIC_JAR.get()));
                        player.f_19853_.m_7967_(magicJarItemEntity);
                    }
                }

                // Get the player's persistent data
                CompoundTag persistentTag = serverPlayer.getPersistentData();

                // Make sure the persisted tag exists
                if (!persistentTag.m_128441_(Player.PERSISTED_NBT_TAG)) {
                    // Creates the persisted compound on first use, in the same way
                    // getOrCreatePersistentTag does.
                    persistentTag.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
                }

                // Check if the player has unlocked the 3rd song
                CompoundTag persistedData = persistentTag.m_128469_(Player.PERSISTED_NBT_TAG);

                // Only whether the key is present matters; its value is never read. Once the key
                // exists, this drop stops for that player.
                if(!persistedData.m_128441_("hasUnlockedSong3")) {
                    // 0.5% chance that the killed entity drops Sheet Music (Zelda's Lullaby)
                    if (player.f_19853_.f_46441_.m_188501_() < 0.005F) {
                        // A third roll, with a 0.005 chance (one kill in 200 on average); it
                        // spawns the sheet music where the entity died.
                        ItemEntity itemEntity = new ItemEntity(player.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), new ItemStack(ModItems.SHEET_MUSIC_ZELDAS_LULLABY.get()));
                        player.f_19853_.m_7967_(itemEntity);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onVillagerSpawn(EntityJoinLevelEvent event) {
        // Every entity that joins a level is checked; only villagers go further.
        if(event.getEntity() instanceof Villager) {
            Villager villager = (Villager) event.getEntity();
            // Both the entity type and the Goron merchant profession must match, so other
            // villager-like types keep their data.
            if (villager.m_6095_() == EntityType.f_20492_ && villager.m_7141_().m_35571_().equals(ModVillagers.GORON_MERCHANT.get())) {
                // Villager data is replaced with a copy whose profession is changed to the vanilla
                // profession given, leaving the rest of the data as it was.
                villager.m_34375_(villager.m_7141_().m_35565_(VillagerProfession.f_35585_));
            }
        }
    }
}
