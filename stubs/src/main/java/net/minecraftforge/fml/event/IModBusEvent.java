// Stand-in for Forge 1.20.1 net.minecraftforge.fml.event.IModBusEvent: marker for events fired on the mod bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
