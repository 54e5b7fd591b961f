/*
 * Drives spoken hints and flavor lines for server players whose pet fairy type is "navi". At the
 * end of every 20th player tick it tries four groups in order: combat, item progression, the ranch
 * structure and ambient lines. It stops at the first group that reports it spoke. All state lives
 * in the player's persistent tag from PetFairyEvents: per-hint use counts under "naviHints" and
 * the last speech time under "naviLastSpeak". One shared cooldown gates every message, and each
 * message is a random translation key sent in italics along with a sound.
 */
package net.elmeno.mastersword.events;

import java.util.List;
import java.util.Objects;

import net.elmeno.mastersword.entity.custom.FireGolemEntity;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword")
public class NaviEvents {

    /**
     * 3600 ticks, three minutes at the standard 20 ticks per second; canSpeak compares strictly,
     * so a speech at game time 1000 allows the next only after 4600.
     */
    private static final long GLOBAL_HINT_COOLDOWN_TICKS = 60 * 60;
    /**
     * Per-player cap on how many times one hint id may be spoken; counts persist in the
     * "naviHints" compound.
     */
    private static final int DEFAULT_MAX_HINT_USES = 3;
    private static final int MAX_LON_LON_USES = 2;
    /**
     * Compared against the player's own tickCount, so different players are evaluated on different
     * ticks.
     */
    private static final int EVALUATE_INTERVAL_TICKS = 20;

    /**
     * Chooses message keys and rolls the chance checks; sound pitch uses the level's random
     * instead.
     */
    private static final RandomSource RANDOM = RandomSource.create();
    /**
     * One static cache shared by every player and level, filled lazily by isInsideStructure.
     */
    private static Structure LON_LON_STRUCTURE;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only in the END phase and only for server-side players, so each check happens once
        // per evaluated tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        if (player.level().isClientSide) return;
        if (player.tickCount % EVALUATE_INTERVAL_TICKS != 0) return;

        // Players without a pet fairy, or with a fairy type other than "navi", are skipped before
        // any handler runs.
        CompoundTag persist = PetFairyEvents.getOrCreatePersistentTag(player);
        if (!persist.getBoolean("hasPetFairy")) return;
        if (!"navi".equals(persist.getString("fairyType"))) return;

        long nowTicks = player.level().getGameTime();

        // Handlers run in priority order; the first one that speaks ends this evaluation
        if (handleCombat(player, nowTicks)) return;
        if (handleProgression(player, nowTicks)) return;
        if (handleLonLon(player, nowTicks)) return;
        handleFlavor(player, nowTicks);
    }

    /**
     * Scans only the main inventory item list, so items held only in armor or offhand slots do not
     * count.
     */
    private static boolean hasItem(ServerPlayer player, Item item) {
        return player.getInventory().items.stream().anyMatch(s -> s.is(item));
    }

    /**
     * Returns true when it spoke. The ghast branch returns the hint result directly, so while the
     * last attacker is a ghast and the advancement is missing, the fire golem and burning checks
     * are never reached, even once that hint is used up.
     */
    private static boolean handleCombat(ServerPlayer player, long nowTicks) {
        if (player.getLastHurtByMob() instanceof Ghast
                && !hasAdvancement(player, "minecraft:nether/return_to_sender")) {
            return trySpeakHint(player, nowTicks,
                    "ghast_reflect",
                    List.of("message.mastersword.navi_hint_ghast_reflect",
                            "message.mastersword.navi_hint_ghast_reflect2"),
                    2, true);
        }

        CompoundTag persist = PetFairyEvents.getOrCreatePersistentTag(player);

        // The discovery and confirm hints use separate ids, each capped at 2 uses. Cooldown is
        // checked here first so a blocked speech falls through to the next check.
        if (player.getLastHurtMob() instanceof FireGolemEntity
                && !persist.getBoolean("usedIceRodOnFireGolem")
                && canSpeak(player, nowTicks)) {
            return trySpeakHint(player, nowTicks,
                    "fire_golem_ice_discovery",
                    List.of("message.mastersword.navi_hint_firegolem_discovery",
                            "message.mastersword.navi_hint_firegolem_discovery2"),
                    2, false);
        }

        // The flag is cleared before trySpeakHint checks the cap, so it is consumed whenever the
        // cooldown allows, even if the confirm hint has already been used twice.
        if (persist.getBoolean("usedIceRodOnFireGolem")
                && player.getLastHurtMob() instanceof FireGolemEntity
                && canSpeak(player, nowTicks)) {
            persist.putBoolean("usedIceRodOnFireGolem", false);
            return trySpeakHint(player, nowTicks,
                    "fire_golem_ice_confirm",
                    List.of("message.mastersword.navi_hint_firegolem_confirm",
                            "message.mastersword.navi_hint_firegolem_confirm2"),
                    2, false);
        }

        // A 35% roll on each evaluation after the cooldown. It has no use count and plays the
        // danger sound.
        if (player.isOnFire() && canSpeak(player, nowTicks) && RANDOM.nextFloat() < 0.35f) {
            speak(player, List.of(
                    "message.mastersword.navi_flavor_text_on_fire",
                    "message.mastersword.navi_flavor_text_on_fire2",
                    "message.mastersword.navi_flavor_text_on_fire3"
            ), nowTicks, true);
            return true;
        }

        return false;
    }

    /**
     * Returns true when it spoke. The star branches return the hint result directly, so holding a
     * nether star without its advancement blocks every later progression check, even after that
     * hint runs out.
     */
    private static boolean handleProgression(ServerPlayer player, long nowTicks) {
        Level level = player.level();
        CompoundTag persist = PetFairyEvents.getOrCreatePersistentTag(player);
        CompoundTag hints = persist.getCompound("naviHints");

        if (hasItem(player, Items.NETHER_STAR)
                && !hasAdvancement(player, "mastersword:blessed_nether_star")) {
            return trySpeakHint(player, nowTicks,
                    "nether_star",
                    List.of("message.mastersword.navi_hint_nether_star"),
                    DEFAULT_MAX_HINT_USES, false);
        }

        if (hasItem(player, ModItems.BLESSED_NETHER_STAR.get())
                && !hasAdvancement(player, "mastersword:true_mastersword")) {
            return trySpeakHint(player, nowTicks,
                    "blessed_star",
                    List.of("message.mastersword.navi_hint_blessed_nether_star"),
                    DEFAULT_MAX_HINT_USES, false);
        }

        // The chance roll comes first and a failed attempt falls through rather than returning, so
        // the sword and boomerang checks can still run on the same evaluation.
        if (RANDOM.nextFloat() < 0.10f
                && hasItem(player, Items.BOW)
                && !hasAdvancement(player, "mastersword:fairy_bow")
                && trySpeakHint(player, nowTicks,
                "fairy_bow",
                List.of("message.mastersword.navi_hint_fairy_bow"),
                DEFAULT_MAX_HINT_USES, false)) {
            return true;
        }

        if (RANDOM.nextFloat() < 0.10f
                && hasItem(player, ModItems.TEMPEREDMASTERSWORD.get())
                && !hasAdvancement(player, "mastersword:golden_mastersword")
                && trySpeakHint(player, nowTicks,
                "tempered_sword",
                List.of("message.mastersword.navi_hint_tempered_sword"),
                DEFAULT_MAX_HINT_USES, false)) {
            return true;
        }

        // After the cooldown and the 10% roll pass, the element hint for the current dimension and
        // held flame is tried before the generic discovery hint.
        if (hasItem(player, ModItems.MAGIC_BOOMERANG.get())
                && !hasAdvancement(player, "mastersword:enchanted_magic_boomerang")
                && RANDOM.nextFloat() < 0.10f
                && canSpeak(player, nowTicks)) {

            boolean inNether = level.dimension() == Level.NETHER;
            // A storm here means only rain in the overworld; other dimensions never count.
            boolean inOverworldStorm = level.dimension() == Level.OVERWORLD && level.isRaining();
            boolean inEnd = level.dimension() == Level.END;

            if (inNether && hasItem(player, ModItems.DINFLAME.get())
                    && trySpeakHint(player, nowTicks,
                    "magic_boomerang_fire",
                    List.of("message.mastersword.navi_hint_magic_boomerang_fire"),
                    2, false)) {
                return true;
            }
            if (inOverworldStorm && hasItem(player, ModItems.FAROREFLAME.get())
                    && trySpeakHint(player, nowTicks,
                    "magic_boomerang_lightning",
                    List.of("message.mastersword.navi_hint_magic_boomerang_lightning"),
                    2, false)) {
                return true;
            }
            if (inEnd && hasItem(player, ModItems.NAYRUFLAME.get())
                    && trySpeakHint(player, nowTicks,
                    "magic_boomerang_ice",
                    List.of("message.mastersword.navi_hint_magic_boomerang_ice"),
                    2, false)) {
                return true;
            }

            // Reached only when no element hint spoke. It reads the count loaded at the start of
            // this method.
            if (hints.getInt("magic_boomerang_discovery") < 2) {
                return trySpeakHint(player, nowTicks,
                        "magic_boomerang_discovery",
                        List.of("message.mastersword.navi_hint_magic_boomerang"),
                        2, false);
            }
        }

        return false;
    }

    private static boolean handleLonLon(ServerPlayer player, long nowTicks) {
        if (!isInsideStructure(player, "lon_lon_ranch")) return false;
        // Capped at MAX_LON_LON_USES, so it speaks at most twice per player inside the ranch
        // structure.
        return trySpeakHint(player, nowTicks,
                "lonlon",
                List.of("message.mastersword.navi_hint_lonlon_secret",
                        "message.mastersword.navi_hint_lonlon_secret2"),
                MAX_LON_LON_USES, false);
    }

    /**
     * Speaks only after the cooldown, and then with a 15% chance while swimming. Nothing is
     * counted or returned.
     */
    private static void handleFlavor(ServerPlayer player, long nowTicks) {
        if (!canFlavor(player, nowTicks)) return;

        if (player.isSwimming() && RANDOM.nextFloat() < 0.15f) {
            speak(player, List.of(
                    "message.mastersword.navi_flavor_text_zora_water",
                    "message.mastersword.navi_flavor_text_zora_water2"
            ), nowTicks, false);
        }
    }

    /**
     * Order matters: the cap is checked, then the cooldown, then the message is spoken and only
     * then is the count raised. For example, used 2 with maxUses 2 returns false without speaking.
     * The compound is put back so a newly created, empty "naviHints" gets stored.
     */
    private static boolean trySpeakHint(
            ServerPlayer player,
            long nowTicks,
            String hintId,
            List<String> keys,
            int maxUses,
            boolean danger
    ) {
        CompoundTag persist = PetFairyEvents.getOrCreatePersistentTag(player);
        CompoundTag hints = persist.getCompound("naviHints");
        int used = hints.getInt(hintId);

        if (used >= maxUses) return false;
        if (!canSpeak(player, nowTicks)) return false;

        speak(player, keys, nowTicks, danger);
        hints.putInt(hintId, used + 1);
        persist.put("naviHints", hints);
        return true;
    }

    private static void speak(ServerPlayer player, List<String> keys, long nowTicks, boolean danger) {
        // Picks one key uniformly; each list passed here holds one to three keys.
        String key = keys.get(RANDOM.nextInt(keys.size()));
        player.sendSystemMessage(Component.translatable(key).withStyle(s -> s.withItalic(true)));

        Level level = player.level();
        // Pitch ranges from 0.9 up to 1.1. The sound plays at the player's block with no excluded
        // player, so the owner hears it too.
        float pitch = 0.9f + level.random.nextFloat() * 0.2f;
        level.playSound(null, player.blockPosition(),
                danger ? ModSounds.NAVI_WATCH_OUT.get() : ModSounds.NAVI_LISTEN.get(),
                SoundSource.PLAYERS, 1.0f, pitch);

        // Restarts the shared cooldown for every hint and flavor line, whichever one spoke.
        setLastSpeakTime(player, nowTicks);
    }

    private static void setLastSpeakTime(ServerPlayer player, long nowTicks) {
        PetFairyEvents.getOrCreatePersistentTag(player).putLong("naviLastSpeak", nowTicks);
    }

    private static boolean canSpeak(ServerPlayer player, long nowTicks) {
        long last = PetFairyEvents.getOrCreatePersistentTag(player).getLong("naviLastSpeak");
        // With last at 1000 and now at 4601, the difference is 3601, so speech is allowed. A
        // missing "naviLastSpeak" reads as 0.
        return nowTicks - last > GLOBAL_HINT_COOLDOWN_TICKS;
    }

    private static boolean canFlavor(ServerPlayer player, long nowTicks) {
        return canSpeak(player, nowTicks);
    }

    private static boolean isInsideStructure(ServerPlayer player, String structureName) {
        // The structure id is built in the "mastersword" namespace from structureName.
        ServerLevel level = player.serverLevel();
        BlockPos pos = player.blockPosition();
        // The structure is cached, and looked up again when the current registry no longer holds it
        Registry<Structure> structures = level.registryAccess().registryOrThrow(Registries.STRUCTURE);
        // Looks the structure up again when nothing is cached or when the current registry has no
        // key for the cached instance.
        if (LON_LON_STRUCTURE == null || structures.getKey(LON_LON_STRUCTURE) == null) {
            LON_LON_STRUCTURE = structures
                    .get(ResourceLocation.fromNamespaceAndPath("mastersword", structureName));
        }

        // True only when the structure manager finds a valid start of that structure at the
        // player's block position; if the structure is not registered, the result is false.
        return LON_LON_STRUCTURE != null && level.structureManager().getStructureAt(pos, LON_LON_STRUCTURE).isValid();
    }

    /**
     * A malformed id or an advancement the server does not know yields false. A player with no
     * server throws at requireNonNull.
     */
    private static boolean hasAdvancement(ServerPlayer player, String id) {
        ResourceLocation rl = ResourceLocation.tryParse(id);
        if (rl == null) return false;

        AdvancementHolder holder = Objects.requireNonNull(player.getServer())
                .getAdvancements()
                .get(rl);

        return holder != null
                && player.getAdvancements().getOrStartProgress(holder).isDone();
    }
}
