// Stand-in for Forge 1.20.1 net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent: base of the mod-bus loading events.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ModLifecycleEvent extends Event implements IModBusEvent {
}
