/*
 * Sends a chat hint from a player's pet fairy when the player meets a condition tied to that
 * fairy's type, at most once every two minutes. On each END-phase player tick the handler reads
 * the fairy type from the player's persistent tag via PetFairyEvents, checks the per-player
 * cooldown, then walks ALL_HINTS in order and sends the first hint whose type matches and whose
 * predicate passes. Hints exist only after init() has filled ALL_HINTS; until then the loop finds
 * nothing. Two UUID-keyed maps hold the last message and last sound times, each checked against
 * the same cooldown.
 */
package net.elmeno.mastersword.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword")
public class FairyHintEvents {

    /**
     * Measured in wall-clock milliseconds from System.currentTimeMillis, not game ticks: 120000 ms
     * is two minutes, so a hint at t=0 allows the next one at t=120000.
     */
    private static final long HINT_COOLDOWN_MS = 120000;

    /**
     * A missing key means the player has never received a hint, so the first tick with a matching
     * hint sends at once.
     */
    private static final Map<UUID, Long> lastMessageTime = new HashMap<>();

    /**
     * Kept apart from lastMessageTime; getOrDefault with 0 makes the first sound check pass, since
     * the current time is far more than 120000 ms past zero.
     */
    private static final Map<UUID, Long> lastSoundTime = new HashMap<>();


    /**
     * Pairs a fairy type string with a test on the player and a message supplier, so the Component
     * is built only when the hint is actually sent.
     */
    public static class FairyHint {
        public final String fairyType;
        public final Predicate<ServerPlayer> condition;
        public final Supplier<Component> message;

        public FairyHint(String fairyType, Predicate<ServerPlayer> condition, Supplier<Component> message) {
            this.fairyType = fairyType;
            this.condition = condition;
            this.message = message;
        }
    }

    /**
     * Insertion order is priority order: the tick handler sends only the first matching hint, so
     * earlier entries shadow later ones for the same type.
     */
    private static final List<FairyHint> ALL_HINTS = new ArrayList<>();

    /**
     * Each call appends seven hints; calling it twice would store every hint twice.
     */
    public static void init() {

        // The advancement check stops a hint once the player has earned that advancement, so the
        // hint fades out after the place has been found.
        ALL_HINTS.add(new FairyHint("ciela",
                p -> nearBiome(p,"minecraft:snowy_plains") && !hasAdvancement(p, "zelda:nayru_shrine_found"),
                () -> Component.m_237113_("I sense an arctic wind coming from the snowy lands... maybe you should check it out!")
        ));

        ALL_HINTS.add(new FairyHint("ciela",
                p -> nearBiome(p,"minecraft:desert") && !hasAdvancement(p, "zelda:din_shrine_found"),
                () -> Component.m_237113_("The townsfolk are whispering about a monster in the desert... could be worth a look.")
        ));

        ALL_HINTS.add(new FairyHint("ciela",
                p -> nearBiome(p,"minecraft:jungle") && !hasAdvancement(p, "zelda:farore_shrine_found"),
                () -> Component.m_237113_("They say a jungle maze traps those who enter... dare to test your luck?")
        ));

        ALL_HINTS.add(new FairyHint("tatl",
                p -> nearEntity(p,"minecraft:ghast") && !hasAdvancement(p, "minecraft:return_to_sender"),
                () -> Component.m_237113_("Try knocking that fireball back! Just time it right!")
        ));

        // This hint has no advancement gate, so it can repeat every cooldown for as long as its
        // condition holds.
        ALL_HINTS.add(new FairyHint("tatl",
                p -> lookingAtEntity(p,"minecraft:enderman"),
                () -> Component.m_237113_("Don't stare at the endermen!")
        ));

        ALL_HINTS.add(new FairyHint("neri",
                p -> nearStructure(p,"zelda:fairy_fountain"),
                () -> Component.m_237113_("I hear other fairies nearby... this must be a special place!")
        ));

        // Either check suffices: carrying the item or one of the two swimming states in
        // isSwimming.
        ALL_HINTS.add(new FairyHint("neri",
                p -> hasItem(p, Items.f_42447_) || isSwimming(p),
                () -> Component.m_237113_("Did you know Zoras are found all over Hyrule’s waters?")
        ));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase passes, and only when the level flag f_46443_ is false; the
        // ServerPlayer cast below relies on this filter.
        if (event.phase != TickEvent.Phase.END || event.player.f_19853_.f_46443_) return;

        ServerPlayer player = (ServerPlayer) event.player;
        UUID id = player.m_20148_();
        long now = System.currentTimeMillis();
        String fairyType = getPlayerFairyType(player);
        // A null type means the player has no pet fairy, so no hint or cooldown work is done.
        if (fairyType == null) return;

        // Checked before any predicate runs: last hint at 10000, now 100000 gives 90000 < 120000,
        // so the tick returns without testing any hint.
        if (lastMessageTime.containsKey(id) && now - lastMessageTime.get(id) < HINT_COOLDOWN_MS) return;

        // If no hint matches, the timestamp stays unchanged, so every following tick tests the
        // hints again.
        for (FairyHint hint : ALL_HINTS) {
            if (hint.fairyType.equals(fairyType) && hint.condition.test(player)) {
                player.m_213846_(hint.message.get());
                playFairySound(player, fairyType);
                lastMessageTime.put(id, now);
                break;
            }
        }
    }

    private static void playFairySound(Player player, String fairyType) {
        Level level = player.f_19853_;
        float pitch = 0.8F + level.f_46441_.m_188501_() * 0.2F;
        UUID id = player.m_20148_();
        long now = System.currentTimeMillis();
        // The sound has its own cooldown, so it can be skipped even when a message was just sent
        // if lastSoundTime was set more recently.
        if (now - lastSoundTime.getOrDefault(id, 0L) < HINT_COOLDOWN_MS) return;
        switch (fairyType) {
        }
        lastSoundTime.put(id, now);
    }

    private static String getPlayerFairyType(Player player) {
        // The fairy type is read only when the hasPetFairy flag is set; both keys live in the tag
        // that PetFairyEvents manages.
        if (!PetFairyEvents.getOrCreatePersistentTag(player).m_128471_("hasPetFairy")) return null;
        return PetFairyEvents.getOrCreatePersistentTag(player).m_128461_("fairyType");
    }

    private static boolean hasItem(ServerPlayer p, ItemStack stack) {
        return p.m_150109_().m_36063_(stack);
    }

    /**
     * Wraps the item in a new ItemStack and delegates to the same inventory check as the ItemStack
     * overload.
     */
    private static boolean hasItem(ServerPlayer p, Item item) {
        return p.m_150109_().m_36063_(new ItemStack(item));
    }

    /**
     * An id with no loaded advancement yields false, so a hint gated by !hasAdvancement on such an
     * id always passes that gate.
     */
    private static boolean hasAdvancement(ServerPlayer player, String advancementId) {
        Advancement advancement = player.f_8924_.m_129889_().m_136041_(new ResourceLocation(advancementId));
        if (advancement != null) {
            AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
            return progress.m_8193_();
        }
        return false;
    }

    private static boolean nearEntity(ServerPlayer p, String entityId) {
        return false;
    }

    private static boolean lookingAtEntity(ServerPlayer p, String entityId) {
        return false;
    }

    private static boolean nearStructure(ServerPlayer p, String structureId) {
        return false;
    }

    private static boolean nearBiome(ServerPlayer p, String biomeId) {
        return false;
    }

    /**
     * True when either of the two player checks holds.
     */
    private static boolean isSwimming(ServerPlayer p) {
        return p.m_6069_() || p.m_20069_();
    }
}
