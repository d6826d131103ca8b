// Stand-in for NeoForge's NeoForge (net.neoforged.neoforge.common): holds the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    /** Refuses mod-bus events, as NeoForge's game bus does. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type))
            throw new IllegalArgumentException("IModBusEvent events are not allowed on the game bus: " + type.getName());
    }).build();
}
