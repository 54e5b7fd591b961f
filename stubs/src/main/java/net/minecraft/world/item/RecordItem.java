// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.RecordItem (+ Forge supplier constructor): a music disc.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
    private final int analogOutput;
    private final Supplier<SoundEvent> soundSupplier;
    private final int lengthInTicks;

    public RecordItem(int comparatorValue, SoundEvent sound, Properties properties, int lengthInSeconds) {
        this(comparatorValue, () -> sound, properties, lengthInSeconds * 20);
    }

    public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Properties properties, int lengthInTicks) {
        super(properties);
        this.analogOutput = comparatorValue;
        this.soundSupplier = soundSupplier;
        this.lengthInTicks = lengthInTicks;
    }

    public int m_43049_() { return getAnalogOutput(); }

    public int getAnalogOutput() { return analogOutput; }

    public SoundEvent m_43051_() { return getSound(); }

    public SoundEvent getSound() { return soundSupplier.get(); }

    public int m_43036_() { return getLengthInTicks(); }

    public int getLengthInTicks() { return lengthInTicks; }
}
