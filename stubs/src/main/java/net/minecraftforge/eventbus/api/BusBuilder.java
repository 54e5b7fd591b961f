// Stand-in for Forge EventBus net.minecraftforge.eventbus.api.BusBuilder: makes a new in-process bus.
package net.minecraftforge.eventbus.api;

import net.minecraftforge.eventbus.EventBus;

public final class BusBuilder {
    private Class<?> markerType;

    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public BusBuilder setTrackPhases(boolean track) {
        // Ignored; Forge records each event's priority phase during posting.
        return this;
    }

    public BusBuilder markerType(Class<?> type) {
        this.markerType = type;
        return this;
    }

    public IEventBus build() {
        return new EventBus(markerType);
    }
}
