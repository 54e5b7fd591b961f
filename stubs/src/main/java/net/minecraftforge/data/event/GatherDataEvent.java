// Stand-in for Forge 1.20.1 net.minecraftforge.data.event.GatherDataEvent: a data run asks the mod for its providers (mod bus).
package net.minecraftforge.data.event;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private final boolean server;
    private final boolean client;

    public GatherDataEvent(DataGenerator generator, boolean server, boolean client) {
        this.generator = generator;
        this.server = server;
        this.client = client;
    }

    public DataGenerator getGenerator() { return generator; }
    public boolean includeServer() { return server; }
    public boolean includeClient() { return client; }
}
