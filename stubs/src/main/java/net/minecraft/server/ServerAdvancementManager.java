// Stand-in for Minecraft 1.20.1 net.minecraft.server.ServerAdvancementManager: the server's advancements by id (no data pack loading: add them).
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public Advancement getAdvancement(ResourceLocation id) { return advancements.get(id); }
    public Advancement m_136041_(ResourceLocation id) { return getAdvancement(id); }
    public AdvancementHolder get(ResourceLocation id) { Advancement a = advancements.get(id); return a == null ? null : new AdvancementHolder(a); }
    public Collection<Advancement> getAllAdvancements() { return advancements.values(); }
    public Collection<Advancement> m_136028_() { return getAllAdvancements(); }
    public void add(Advancement advancement) { advancements.put(advancement.getId(), advancement); }
}
