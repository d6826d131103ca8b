// Stand-in for FML's FMLCommonSetupEvent (net.neoforged.fml.event.lifecycle): common setup on the mod bus.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
