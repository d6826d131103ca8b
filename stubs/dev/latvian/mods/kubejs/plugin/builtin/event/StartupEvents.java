// Stand-in for KubeJS's StartupEvents (dev.latvian.mods.kubejs.plugin.builtin.event): startup script handlers by registry.
package dev.latvian.mods.kubejs.plugin.builtin.event;

import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

public class StartupEvents {
    private record Handler(ResourceLocation registry, Consumer<RegistryKubeEvent> handler) {
    }

    private static final List<Handler> REGISTRY = new ArrayList<>();

    // registry: "block" or a full registry id such as "minecraft:block"
    public static void registry(String registry, Consumer<RegistryKubeEvent> handler) {
        REGISTRY.add(new Handler(ResourceLocation.parse(registry), handler));
    }

    public static void post(ResourceLocation registry, RegistryKubeEvent event) {
        for (Handler handler : REGISTRY)
            if (handler.registry.equals(registry))
                handler.handler.accept(event);
    }
}
