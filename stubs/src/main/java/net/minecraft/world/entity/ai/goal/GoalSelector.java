// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.GoalSelector: keeps goals by priority; each tick stops, starts and ticks them.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public GoalSelector(Supplier<?> profiler) {}

    public GoalSelector() {}

    public void m_25352_(int priority, Goal goal) { addGoal(priority, goal); }

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public void m_25363_(Goal goal) { removeGoal(goal); }

    public void removeGoal(Goal goal) { removeAllGoals(g -> g == goal); }

    public void m_262460_(Predicate<Goal> filter) { removeAllGoals(filter); }

    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.stream().filter(w -> filter.test(w.m_26015_())).forEach(WrappedGoal::stop);
        availableGoals.removeIf(w -> filter.test(w.m_26015_()));
    }

    public Set<WrappedGoal> m_148105_() { return getAvailableGoals(); }

    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }

    public void m_25373_() { tick(); }

    /** Stops running goals that may not go on; starts each idle goal that can be used and whose flags are free or held by
     *  interruptable goals of a lower priority (a higher number), stopping those; then ticks every running goal. */
    public void tick() {
        for (WrappedGoal w : availableGoals) if (w.isRunning() && !w.m_26015_().m_8045_()) w.stop();
        lockedFlags.values().removeIf(w -> !w.isRunning());
        for (WrappedGoal w : availableGoals) {
            if (w.isRunning() || !w.m_26015_().m_7684_().stream().allMatch(f -> !lockedFlags.containsKey(f) || lockedFlags.get(f).canBeReplacedBy(w))
                    || !w.m_26015_().m_8036_()) continue;
            for (Goal.Flag f : w.m_26015_().m_7684_()) {
                WrappedGoal old = lockedFlags.put(f, w);
                if (old != null) old.stop();
            }
            w.start();
        }
        for (WrappedGoal w : availableGoals) if (w.isRunning()) w.m_26015_().m_8037_();
    }
}
