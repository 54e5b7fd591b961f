// Stand-in for Minecraft 1.20.1 net.minecraft.server.packs.repository.PackRepository (+ Forge addPackFinder): the packs its sources offer, found again on reload; nothing is loaded from them.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PackRepository {
    private final List<RepositorySource> sources = new ArrayList<>();
    private final Map<String, Pack> available = new LinkedHashMap<>();

    public void addPackFinder(RepositorySource source) { sources.add(source); }

    public void reload() {
        available.clear();
        for (RepositorySource source : sources) source.loadPacks(pack -> available.put(pack.getId(), pack));
    }

    public Collection<String> getAvailableIds() { return Collections.unmodifiableSet(available.keySet()); }
}
