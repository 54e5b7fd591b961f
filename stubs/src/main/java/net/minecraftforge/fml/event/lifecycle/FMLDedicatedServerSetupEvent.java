// Stand-in for Forge 1.20.1 net.minecraftforge.fml.event.lifecycle.FMLDedicatedServerSetupEvent: mod-bus loading event.
package net.minecraftforge.fml.event.lifecycle;

public class FMLDedicatedServerSetupEvent extends ParallelDispatchEvent {
}
