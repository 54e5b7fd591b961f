// Stand-in for Forge 1.20.1 net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent: marks capability types registered (mod bus).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public final class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    public <T> void register(Class<T> type) {
        CapabilityManager.INSTANCE.get(type.getName().replace('.', '/'), true);
    }
}
