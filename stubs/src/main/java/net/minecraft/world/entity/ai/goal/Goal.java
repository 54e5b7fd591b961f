// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.Goal: AI goal; SRG host methods call the Mojang-named ones.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public boolean m_8036_() { return canUse(); }

    /**
     * This method is abstract in vanilla, but here it returns false, so any goal that does not
     * override it never starts.
     */
    public boolean canUse() { return false; }

    public boolean m_8045_() { return canContinueToUse(); }

    public boolean canContinueToUse() { return m_8036_(); }

    public boolean m_6767_() { return isInterruptable(); }

    public boolean isInterruptable() { return true; }

    public void m_8056_() { start(); }

    public void start() {}

    public void m_8041_() { stop(); }

    public void stop() {}

    public boolean m_183429_() { return requiresUpdateEveryTick(); }

    public boolean requiresUpdateEveryTick() { return false; }

    public void m_8037_() { tick(); }

    public void tick() {}

    public void m_7021_(EnumSet<Flag> flagSet) { setFlags(flagSet); }

    public void setFlags(EnumSet<Flag> flagSet) {
        flags.clear();
        flags.addAll(flagSet);
    }

    public EnumSet<Flag> m_7684_() { return getFlags(); }

    public EnumSet<Flag> getFlags() { return flags; }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
