// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffectInstance: an effect with duration and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public MobEffect m_19544_() { return effect; }

    public MobEffect getEffect() { return effect; }

    public int m_19557_() { return duration; }

    public int getDuration() { return duration; }

    public int m_19564_() { return amplifier; }

    public int getAmplifier() { return amplifier; }

    public boolean m_19571_() { return ambient; }

    public boolean isAmbient() { return ambient; }

    public boolean m_19572_() { return visible; }

    public boolean isVisible() { return visible; }

    public boolean m_19575_() { return showIcon; }

    public boolean showIcon() { return showIcon; }

    public boolean m_267577_() { return isInfiniteDuration(); }

    public boolean isInfiniteDuration() { return duration == -1; }

    /** Merges a newer instance of the same effect: a stronger or longer one replaces the values. */
    public boolean m_19558_(MobEffectInstance other) { return update(other); }

    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        // The game keeps a weaker but longer incoming instance as a hidden effect and treats -1 as
        // the longest duration; this stub drops that instance and treats -1 as shortest.
        if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** One tick: counts the duration down; returns false when the effect has run out. */
    public boolean tickDown() {
        if (isInfiniteDuration()) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }

    public String m_19576_() { return getDescriptionId(); }

    public String getDescriptionId() { return effect.getDescriptionId(); }

    @Override
    public int compareTo(MobEffectInstance o) { return Integer.compare(amplifier, o.amplifier); }

    @Override
    public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
