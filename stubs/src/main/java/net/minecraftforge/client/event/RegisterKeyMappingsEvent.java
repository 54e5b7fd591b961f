// Stand-in for Forge 1.20.1 net.minecraftforge.client.event.RegisterKeyMappingsEvent: adds the mod's key mappings to the client Options (mod bus).
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public void register(KeyMapping key) {
        REGISTERED.add(key);
        if (options != null) {
            KeyMapping[] old = options.keyMappings;
            KeyMapping[] grown = java.util.Arrays.copyOf(old, old.length + 1);
            grown[old.length] = key;
            options.keyMappings = grown;
        }
    }

    public Options getOptions() {
        return options;
    }

    public static List<KeyMapping> getRegistered() {
        return Collections.unmodifiableList(REGISTERED);
    }
}
