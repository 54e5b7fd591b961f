// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.GoalSelector: keeps goals by priority; ticking runs no AI.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public GoalSelector(Supplier<?> profiler) {}

    public GoalSelector() {}

    public void m_25352_(int priority, Goal goal) { addGoal(priority, goal); }

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public void m_25363_(Goal goal) { removeGoal(goal); }

    public void removeGoal(Goal goal) { availableGoals.removeIf(w -> w.m_26015_() == goal); }

    public void m_262460_(Predicate<Goal> filter) { removeAllGoals(filter); }

    public void removeAllGoals(Predicate<Goal> filter) { availableGoals.removeIf(w -> filter.test(w.m_26015_())); }

    public Set<WrappedGoal> m_148105_() { return getAvailableGoals(); }

    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }

    public void m_25373_() { tick(); }

    public void tick() {}
}
