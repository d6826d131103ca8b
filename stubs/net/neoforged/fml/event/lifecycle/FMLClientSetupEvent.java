// Stand-in for FML's FMLClientSetupEvent (net.neoforged.fml.event.lifecycle): client setup on the mod bus.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
