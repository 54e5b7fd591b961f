// Stand-in for Minecraft 1.20.1 net.minecraft.advancements.Advancement: id, parent, criteria names and requirements (no JSON loading here).
package net.minecraft.advancements;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class Advancement {
    private final ResourceLocation id;
    @Nullable
    private final Advancement parent;
    private final String[][] requirements;

    public Advancement(ResourceLocation id, @Nullable Advancement parent, String[][] requirements) {
        this.id = id;
        this.parent = parent;
        this.requirements = requirements;
    }

    /** One requirement per criterion name (all must be done). */
    public Advancement(ResourceLocation id, String... criteria) {
        this(id, null, Arrays.stream(criteria).map(c -> new String[] {c}).toArray(String[][]::new));
    }

    public ResourceLocation m_138327_() { return getId(); }

    public ResourceLocation getId() { return id; }

    @Nullable
    public Advancement m_138319_() { return getParent(); }

    @Nullable
    public Advancement getParent() { return parent; }

    public String[][] m_138329_() { return getRequirements(); }

    public String[][] getRequirements() { return requirements; }

    /**
     * Gives only the criterion names in first-seen order, where the game's getCriteria returns a
     * map from name to criterion.
     */
    public Set<String> getCriteria() {
        Set<String> names = new LinkedHashSet<>();
        for (String[] group : requirements) names.addAll(Arrays.asList(group));
        return names;
    }

    @Override
    public String toString() { return "Advancement[" + id + "]"; }
}
