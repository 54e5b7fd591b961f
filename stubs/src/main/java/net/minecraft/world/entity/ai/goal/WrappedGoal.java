// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.WrappedGoal: a goal with its priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal m_26015_() { return goal; }

    public Goal getGoal() { return goal; }

    public int m_26012_() { return priority; }

    public int getPriority() { return priority; }

    public boolean isRunning() { return running; }

    public void start() {
        if (running) return;
        running = true;
        goal.m_8056_();
    }

    public void stop() {
        if (!running) return;
        running = false;
        goal.m_8041_();
    }

    /** A running goal gives way to one of a higher priority (a lower number) if it is interruptable. */
    public boolean canBeReplacedBy(WrappedGoal other) { return goal.m_6767_() && other.priority < priority; }
}
