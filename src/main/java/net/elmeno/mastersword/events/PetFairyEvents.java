/*
 * Ties a pet fairy to each player through keys kept in the player's persisted tag, and reacts to
 * server events on its behalf. createPetFairy spawns the fairy and writes hasPetFairy, fairyType
 * and petFairyUUID. removePetFairy discards every BasePetFairyEntity in a level whose m_21805_
 * equals the player's UUID, which is the same UUID createPetFairy passes to m_21816_. Login,
 * respawn and dimension change go through checkIfShouldHavePetFairy, which rebuilds or clears the
 * fairy from hasPetFairy, while logout, death and server stop only remove it. Tick and hurt
 * handlers read fairyType to apply per-type effects: magic gain for golden, trading magic for
 * health for dark, a timed vanish for sheikah, and chance-based effects for neri, leaf and golden.
 */
package net.elmeno.mastersword.events;

import java.util.UUID;

import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword")
public class PetFairyEvents {


    // Returns the player's persisted data tag, creating it if missing
    public static CompoundTag getOrCreatePersistentTag(Player player) {
        // The fairy keys live in a compound nested under PERSISTED_NBT_TAG, so callers must write
        // into the returned nested tag, not into this top-level one.
        CompoundTag tag = player.getPersistentData();
        if (!tag.m_128441_(Player.PERSISTED_NBT_TAG)) {
            tag.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        return tag.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    // Creates the pet fairy entity
    public static void createPetFairy(Player player, Level level, String fairyType) {
        if (!level.f_46443_) {
            CompoundTag persistTag = getOrCreatePersistentTag(player);
            BasePetFairyEntity petFairy = null;

            // Any type string not listed, such as a mistyped name, falls to the cyan fairy, but
            // the requested string is still stored as fairyType below. For "blue", a cyan fairy
            // spawns and "blue" is saved, so no golden, dark or other type check elsewhere matches
            // it.
            switch (fairyType) {
                case "navi" -> petFairy = ModEntities.NAVI.get().m_20615_(level);
                case "tatl" -> petFairy = ModEntities.TATL.get().m_20615_(level);
                case "tael" -> petFairy = ModEntities.TAEL.get().m_20615_(level);
                case "ciela" -> petFairy = ModEntities.CIELA.get().m_20615_(level);
                case "leaf" -> petFairy = ModEntities.LEAF.get().m_20615_(level);
                case "neri" -> petFairy = ModEntities.NERI.get().m_20615_(level);
                case "white" -> petFairy = ModEntities.WHITE_FAIRY.get().m_20615_(level);
                case "gray" -> petFairy = ModEntities.GRAY_FAIRY.get().m_20615_(level);
                case "black" -> petFairy = ModEntities.BLACK_FAIRY.get().m_20615_(level);
                case "orange" -> petFairy = ModEntities.ORANGE_FAIRY.get().m_20615_(level);
                case "lime" -> petFairy = ModEntities.LIME_FAIRY.get().m_20615_(level);
                case "green" -> petFairy = ModEntities.GREEN_FAIRY.get().m_20615_(level);
                case "cyan" -> petFairy = ModEntities.CYAN_FAIRY.get().m_20615_(level);
                case "purple" -> petFairy = ModEntities.PURPLE_FAIRY.get().m_20615_(level);
                case "magenta" -> petFairy = ModEntities.MAGENTA_FAIRY.get().m_20615_(level);
                case "brown" -> petFairy = ModEntities.BROWN_FAIRY.get().m_20615_(level);
                case "golden" -> petFairy = ModEntities.GOLDEN_FAIRY.get().m_20615_(level);
                case "dark" -> petFairy = ModEntities.DARK_FAIRY.get().m_20615_(level);
                case "sheikah" -> petFairy = ModEntities.SHEIKAH_FAIRY.get().m_20615_(level);
                default -> petFairy = ModEntities.CYAN_FAIRY.get().m_20615_(level);
            }

            if (petFairy != null) {
                petFairy.m_21816_(player.m_20148_());
                petFairy.m_6034_(player.m_20185_() + 0.5, player.m_20186_() + 0.5, player.m_20189_() + 0.5);
                level.m_7967_(petFairy); // Add the entity to the world

                // Store the pet fairy UUID and fairy type for persistence
                persistTag.m_128362_("petFairyUUID", petFairy.m_20148_());
                // hasPetFairy and fairyType are the keys that checkIfShouldHavePetFairy and every
                // effect handler read; petFairyUUID only gates the scan in removePetFairy.
                persistTag.m_128379_("hasPetFairy", true);
                persistTag.m_128359_("fairyType", fairyType);

                level.m_6269_(null, player, ModSounds.PET_FAIRY_SPAWN.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
            }
        }
    }

    // Removes the pet fairy entity if it exists
    public static void removePetFairy(Player player, Level level) {
        if (!level.f_46443_) {
            CompoundTag persistTag = getOrCreatePersistentTag(player);
            UUID playerUUID = player.m_20148_();

            // The stored UUID only decides whether to scan. Matching below uses the player's UUID,
            // so every fairy tied to this player is discarded, not just the one recorded.
            if (persistTag.m_128441_("petFairyUUID")) {
                // The cast throws ClassCastException if a level that is not a ServerLevel gets
                // past the f_46443_ check.
                ServerLevel serverLevel = (ServerLevel) level;
                LevelEntityGetter<Entity> entityGetter = serverLevel.m_142646_();
                // Only entities of the given level are scanned, which is why onDimensionChange
                // passes the old dimension's level explicitly.
                Iterable<Entity> entities = entityGetter.m_142273_();

                for (Entity entity : entities) {
                    if (entity instanceof BasePetFairyEntity petFairyEntity) {
                        // The null check skips fairies with no m_21805_ value before comparing
                        // against this player's UUID.
                        if (petFairyEntity.m_21805_() != null && petFairyEntity.m_21805_().equals(playerUUID)) {
                            petFairyEntity.m_142687_(Entity.RemovalReason.DISCARDED);
                        }
                    }
                }
                // Only the UUID key is cleared. hasPetFairy and fairyType stay, so a later login,
                // respawn or dimension change rebuilds the same fairy type.
                persistTag.m_128473_("petFairyUUID");
            }
        }
    }

    // Handles player logout to remove the fairy and save data
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Level level = event.getEntity().f_19853_;
        Player player = event.getEntity();
        // The persisted keys survive this removal, so onPlayerLoggedIn can spawn the same type
        // again.
        removePetFairy(player, level);
    }

    // Respawns the fairy and sets the Neri cooldown
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Level level = event.getEntity().f_19853_;
        Player player = event.getEntity();
        CompoundTag persistTag = getOrCreatePersistentTag(player);

        // Set the Neri cooldown to 6000 ticks (5 minutes)
        persistTag.m_128405_("neriCoolDown", 6000);
        // Runs after the cooldown write. Any fairy of this player already in the level is
        // discarded before a fresh one is spawned.
        checkIfShouldHavePetFairy(player, level);
    }

    /**
     * Discards each listed player's fairy as the server stops, leaving hasPetFairy and fairyType
     * in place for the next login.
     */
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        MinecraftServer server = event.getServer();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            Level level = player.f_19853_;
            removePetFairy(player, level);
        }
    }

    // Remove the pet fairy when the player dies.
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only players are handled; other dying living entities pass through untouched.
        if (event.getEntity() instanceof Player player) {
            Level level = event.getEntity().f_19853_;
            removePetFairy(player, level);
        }
    }

    // Respawn fairy when the player respawns
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Level level = event.getEntity().f_19853_;
        Player player = event.getEntity();
        checkIfShouldHavePetFairy(player, level);
    }

    // Respawn the fairy if the player has one, otherwise remove any leftover fairy
    public static void checkIfShouldHavePetFairy(Player player, Level level) {
        CompoundTag persistTag = getOrCreatePersistentTag(player);
        if (persistTag.m_128471_("hasPetFairy")) {
            // fairyType is read before removal. removePetFairy clears only petFairyUUID, which
            // createPetFairy rewrites, so the old and new fairy of this player are not both left
            // in this level.
            String fairyType = persistTag.m_128461_("fairyType");
            removePetFairy(player, level);
            createPetFairy(player, level, fairyType);
        } else if (!persistTag.m_128471_("hasPetFairy")) {
            removePetFairy(player, level);
        }
    }

    // Defer the fairy swap to the server's task queue
    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player player = event.getEntity();
        ResourceKey<Level> oldDimensionKey = event.getFrom();
        ResourceKey<Level> newDimensionKey = event.getTo();

        // Access the server instance from the player
        player.f_19853_.m_7654_().execute(() -> {
            // Accessing the level from the server instance
            Level oldLevel = player.f_19853_.m_7654_().m_129880_(oldDimensionKey);
            Level newLevel = player.f_19853_.m_7654_().m_129880_(newDimensionKey);

            // Removal from the old level must come first, since removePetFairy scans only the
            // level it is given. It also clears petFairyUUID, so the removePetFairy inside the
            // check below skips its scan of the new level and goes straight to spawning.
            removePetFairy(player, oldLevel);
            checkIfShouldHavePetFairy(player, newLevel);
        });
    }

    // Golden Fairy gives the player a magic point slowly
    @SubscribeEvent
    public static void fairyMagicRegenEvent(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        // Returning on the START phase means the counter check below is evaluated once per tick,
        // in the END phase only.
        if (player == null || player.f_19853_.f_46443_ || event.phase == TickEvent.Phase.START) {
            return;
        }

        CompoundTag persistTag = getOrCreatePersistentTag(player);
        if (persistTag.m_128471_("hasPetFairy")) {
            // Magic is added only when the player's f_19797_ value is a multiple of 400, e.g. at
            // 400, 800 and 1200; fairy types other than golden never reach addMagic.
            if (persistTag.m_128461_("fairyType").equals("golden") && event.player.f_19797_ % 400 == 0) {
                MagicMeterEvents.addMagic(1, (ServerPlayer) player);
            }
        }

    }

    /**
     * Dark fairy trade: in END-phase ticks where f_19797_ is a multiple of 100, and only while
     * m_21223_ is below m_21233_, spend 5 magic for a healAmount of 1.0.
     */
    @SubscribeEvent
    public static void onDarkFairyTwilightPactTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (player == null || player.m_9236_().f_46443_) return;
        if (event.phase != TickEvent.Phase.END) return;

        // Reads through MagicMeterEvents.getOrCreatePersistentTag rather than this class's helper.
        // Both must resolve to the same tag for these checks to agree with the keys createPetFairy
        // writes.
        CompoundTag persistTag = MagicMeterEvents.getOrCreatePersistentTag(player);
        if (!persistTag.m_128471_("hasPetFairy")) return;
        // Putting the literal first means a null fairyType just fails the check instead of
        // throwing.
        if (!"dark".equals(persistTag.m_128461_("fairyType"))) return;

        if (player.f_19797_ % 100 != 0) return;
        if (player.m_21223_() >= player.m_21233_()) return;

        int magicCost = 5;
        int currentMagic = MagicMeterData.getMagicAmount(player);
        // With fewer than 5 points nothing is spent and no particles appear. For example, 4 magic
        // returns here, while 5 magic drops to 0 after removeMagic.
        if (currentMagic < magicCost) return;

        float healAmount = 1.0F;

        // Magic is removed before the heal, and both happen only after every gate above has
        // passed.
        MagicMeterEvents.removeMagic(magicCost, (ServerPlayer) player);
        player.m_5634_(healAmount);

        ServerLevel level = (ServerLevel) player.m_9236_();
        double px = player.m_20185_();
        double py = player.m_20186_() + 0.4;
        double pz = player.m_20189_();
        // Eight particles around a point 0.4 above the player's base, each axis offset by a random
        // value shifted by 0.5 and scaled by 0.8.
        for (int i = 0; i < 8; i++) {
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * 0.8;
            double offsetY = (level.f_46441_.m_188500_() - 0.5) * 0.8;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 0.8;
            ParticleHelper.spawnParticle(level, ParticleTypes.f_123760_,
                    px + offsetX, py + offsetY, pz + offsetZ,
                    0.0, 0.0, 0.0);
        }
    }

    // Handles Sheikah Fairy Stealth
    @SubscribeEvent
    public static void onOwnerHurtSheikahVanish(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        if (!(target instanceof Player player)) return;

        CompoundTag tag = getOrCreatePersistentTag(player);
        if (!tag.m_128471_("hasPetFairy")) return;
        if (!"sheikah".equals(tag.m_128461_("fairyType"))) return;

        // Only damage credited to a living entity through m_7639_ triggers the vanish; other
        // sources are not cancelled here.
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof LivingEntity)) return;

        long currentTime = player.m_9236_().m_46467_();
        long nextAllowedTime = tag.m_128454_("sheikahCooldown");
        // sheikahCooldown holds the earliest level time at which the vanish may fire again; it is
        // written 600 ticks after each trigger below.
        if (currentTime < nextAllowedTime) return;

        // The triggering hit itself is cancelled, so the first living attacker after the cooldown
        // deals nothing.
        event.setCanceled(true);

        // The duration is 100 plus a value drawn with bound 41. The same value also sets
        // sheikahInvulnUntil, so the invulnerability window matches the first effect's duration.
        int invisDuration = 100 + player.m_9236_().f_46441_.m_188503_(41);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, invisDuration, 0, false, false, true));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 1, false, false, true));
        player.f_19853_.m_5594_(null, player.m_20097_(), SoundEvents.f_11953_, SoundSource.PLAYERS, 1.0F, 1.0F);

        double x = player.m_20185_();
        double y = player.m_20186_() + 1.0;
        double z = player.m_20189_();
        for (int i = 0; i < 80; i++) {
            double ox = (Math.random() - 0.5) * 1.5;
            double oy = Math.random() * 0.5;
            double oz = (Math.random() - 0.5) * 1.5;
            ParticleOptions particle;
            // Roll values below 7 pick the first particle type, 7 and 8 the second, and anything
            // else the third.
            int roll = player.f_19853_.f_46441_.m_188503_(10);
            if (roll < 7) {
                particle = ParticleTypes.f_123777_;
            } else if (roll < 9) {
                particle = ParticleTypes.f_123810_;
            } else {
                particle = ParticleTypes.f_123785_;
            }
            ParticleHelper.spawnParticle(player.f_19853_, particle, x + ox, y + oy, z + oz, 0.0, 0.01, 0.0);
        }

        // Only mobs whose m_5448_ is this player are changed; other mobs in the box, inflated by
        // 16.0, are left alone.
        player.f_19853_.m_6443_(Mob.class, player.m_20191_().m_82400_(16.0),
                mob -> mob.m_5448_() == player).forEach(mob -> {
            mob.m_6710_(null);
            mob.m_6703_(null);
            mob.m_21335_(null);
        });

        // The cooldown counts from the trigger, not from the end of invisibility. With
        // invisDuration 120 at time 1000, hits are blocked through 1120 and the next vanish is
        // allowed from 1600.
        tag.m_128356_("sheikahCooldown", currentTime + 600L);
        tag.m_128356_("sheikahInvulnUntil", currentTime + invisDuration);
    }

    // Prevents the vanished player from being hurt by living attackers.
    @SubscribeEvent
    public static void onLivingHurtWhileInvisible(LivingHurtEvent event) {
        // Relies on the sheikahInvulnUntil value written by onOwnerHurtSheikahVanish. The
        // comparison on the time is inclusive, so a living-source hit at exactly that time is
        // still cancelled.
        if (!(event.getEntity() instanceof Player player)) return;

        CompoundTag tag = getOrCreatePersistentTag(player);
        if (!tag.m_128471_("hasPetFairy")) return;
        if (!"sheikah".equals(tag.m_128461_("fairyType"))) return;

        if (!(event.getSource().m_7639_() instanceof LivingEntity)) return;

        long currentTime = player.m_9236_().m_46467_();
        if (currentTime <= tag.m_128454_("sheikahInvulnUntil")) {
            event.setCanceled(true);
        }
    }

    // Neri absorption gained chance on hit
    @SubscribeEvent
    public static void onOwnerHurtNeriAbsorption(LivingHurtEvent event) {
        LivingEntity livingEntity = event.getEntity();
        if (livingEntity instanceof Player player) {
            CompoundTag persistTag = getOrCreatePersistentTag(player);
            if (persistTag.m_128471_("hasPetFairy")) {
                // Golden also qualifies, so a golden fairy gets this absorption chance on top of
                // the leaf damage chance and the magic gain.
                if (persistTag.m_128461_("fairyType").equals("neri") || persistTag.m_128461_("fairyType").equals("golden")) {
                    // There is a 5% chance per hurt event from any source, skipped while the
                    // effect is already active, so it is not refreshed mid-duration.
                    if (!player.m_21023_(MobEffects.f_19617_) && Math.random() < 0.05) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 0));

                        // Play sound and particle effect
                        player.f_19853_.m_247517_(null, player.m_20097_(), ModSounds.FAIRY1.get(), SoundSource.PLAYERS);
                        double x = player.m_20185_();
                        double y = player.m_20186_() + 1.0;
                        double z = player.m_20189_();

                        // With angle i/30 of a full turn, the 60 particles go around a radius-0.5
                        // circle twice. For example, i=15 and i=45 both give angle pi/2, so each
                        // point is drawn twice.
                        for (int i = 0; i < 60; i++) {
                            double angle = (i / 30.0) * Math.PI * 2.0;
                            double px = Math.cos(angle) * 0.5;
                            double pz = Math.sin(angle) * 0.5;
                            ParticleHelper.spawnParticle(player.f_19853_, ParticleTypes.f_123785_, x + px, y, z + pz, 0.0, 0.5, 0.0);
                        }
                    }
                }
            }
        }
    }

    // Leaf Fairy chance to double damage when hitting mobs
    @SubscribeEvent
    public static void onTargetHurtLeaf(LivingHurtEvent event) {
        Entity source = event.getSource().m_7639_();
        LivingEntity livingEntity = event.getEntity();
        // Only hits credited to a player through m_7639_ count, and the target may be any living
        // entity, not just mobs.
        if (!(source instanceof Player player) || livingEntity == null) return;

        CompoundTag persistTag = getOrCreatePersistentTag(player);
        if (persistTag.m_128471_("hasPetFairy")) {
            if (persistTag.m_128461_("fairyType").equals("leaf") || persistTag.m_128461_("fairyType").equals("golden")) {
                // A 5% roll doubles the amount this event carries, e.g. 6.0 becomes 12.0; other
                // handlers of the same event may still change it.
                if (Math.random() < 0.05) {
                    float currentDamage = event.getAmount();
                    float doubleDamage = currentDamage * 2.0F;
                    event.setAmount(doubleDamage);

                    player.f_19853_.m_247517_(null, player.m_20097_(), ModSounds.FAIRY1.get(), SoundSource.PLAYERS);
                    double x = livingEntity.m_20185_();
                    double y = livingEntity.m_20186_() + 1.0;
                    double z = livingEntity.m_20189_();

                    // The same two-lap ring as the Neri effect, centred 1.0 above the target
                    // rather than the player.
                    for (int i = 0; i < 60; i++) {
                        double angle = (i / 30.0) * Math.PI * 2.0;
                        double px = Math.cos(angle) * 0.5;
                        double pz = Math.sin(angle) * 0.5;
                        ParticleHelper.spawnParticle(player.f_19853_, ParticleTypes.f_123790_, x + px, y, z + pz, 0.0, 0.5, 0.0);
                    }

                }
            }
        }
    }

}
