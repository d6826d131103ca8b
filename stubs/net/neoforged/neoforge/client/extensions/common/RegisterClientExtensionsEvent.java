// Stand-in for NeoForge's RegisterClientExtensionsEvent (net.neoforged.neoforge.client): mod-bus event registering client extensions.
package net.neoforged.neoforge.client.extensions.common;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.fluids.FluidType;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    /**
     * A second registration for the same fluid type silently replaces the first here, whereas
     * NeoForge throws.
     */
    public void registerFluidType(IClientFluidTypeExtensions extensions, FluidType... types) {
        for (FluidType type : types) {
            ClientExtensionsManager.FLUID_TYPES.put(type, extensions);
        }
    }
}
