// Stand-in for NeoForge's ClientExtensionsManager (net.neoforged.neoforge.client): registered client extensions.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.neoforged.neoforge.fluids.FluidType;

public final class ClientExtensionsManager {
    static final Map<FluidType, IClientFluidTypeExtensions> FLUID_TYPES = new HashMap<>();
}
