// Stand-in for NeoForge's ICapabilityProvider (net.neoforged.neoforge): plain host class, members the mod calls.
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
