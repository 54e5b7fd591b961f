// Stand-in for Minecraft 1.20.1 net.minecraft.advancements.AdvancementProgress: which criteria of an advancement a player has.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private String[][] requirements = new String[0][];
    private final Set<String> criteria = new LinkedHashSet<>();
    /**
     * Keeps no grant times, unlike the game's per-criterion progress, which records when each
     * criterion was obtained.
     */
    private final Set<String> obtained = new LinkedHashSet<>();

    public void m_8198_(String[][] requirements) { update(requirements); }

    /**
     * Takes only the requirements, where the game's update also takes the criteria map.
     */
    public void update(String[][] requirements) {
        this.requirements = requirements;
        criteria.clear();
        for (String[] group : requirements) criteria.addAll(List.of(group));
        obtained.retainAll(criteria);
    }

    public void update(Advancement advancement) { update(advancement.getRequirements()); }

    public boolean m_8193_() { return isDone(); }

    public boolean isDone() {
        if (requirements.length == 0) return false;
        for (String[] group : requirements) {
            boolean any = false;
            for (String c : group) any |= obtained.contains(c);
            if (!any) return false;
        }
        return true;
    }

    public boolean m_8206_() { return hasProgress(); }

    public boolean hasProgress() { return !obtained.isEmpty(); }

    public boolean m_8196_(String criterion) { return grantProgress(criterion); }

    public boolean grantProgress(String criterion) { return criteria.contains(criterion) && obtained.add(criterion); }

    public boolean m_8209_(String criterion) { return revokeProgress(criterion); }

    public boolean revokeProgress(String criterion) { return obtained.remove(criterion); }

    public Iterable<String> m_8219_() { return getRemainingCriteria(); }

    public Iterable<String> getRemainingCriteria() {
        List<String> left = new ArrayList<>(criteria);
        left.removeAll(obtained);
        return left;
    }

    public Iterable<String> m_8220_() { return getCompletedCriteria(); }

    public Iterable<String> getCompletedCriteria() { return new ArrayList<>(obtained); }
}
