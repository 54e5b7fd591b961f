// Stand-in for Minecraft 1.20.1 net.minecraft.server.PlayerAdvancements: one player's progress per advancement.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    /**
     * Progress lives only in this map, unlike Minecraft, which loads and saves it in the player's
     * advancement file.
     */
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();
    private ServerPlayer player;

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    public void setPlayer(ServerPlayer player) { this.player = player; }
    public ServerPlayer getPlayer() { return player; }

    public AdvancementProgress getOrStartProgress(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> {
            AdvancementProgress p = new AdvancementProgress();
            p.update(a);
            return p;
        });
    }
    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) { return getOrStartProgress(holder.value()); }

    /**
     * Only the criterion is granted; Minecraft also gives rewards and announces an advancement
     * once it is done.
     */
    public boolean award(Advancement advancement, String criterion) { return getOrStartProgress(advancement).grantProgress(criterion); }
    public boolean award(AdvancementHolder holder, String criterion) { return award(holder.value(), criterion); }
    public boolean revoke(Advancement advancement, String criterion) { return getOrStartProgress(advancement).revokeProgress(criterion); }
    public boolean revoke(AdvancementHolder holder, String criterion) { return revoke(holder.value(), criterion); }

    public AdvancementProgress m_135996_(Advancement advancement) { return getOrStartProgress(advancement); }
    public boolean m_135988_(Advancement advancement, String criterion) { return award(advancement, criterion); }
    public boolean m_135998_(Advancement advancement, String criterion) { return revoke(advancement, criterion); }
}
