// Stand-in for KubeJS's AdditionalObjectRegistry (dev.latvian.mods.kubejs.registry): collects extra builders per registry.
package dev.latvian.mods.kubejs.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class AdditionalObjectRegistry {
    public final Map<ResourceKey<?>, List<BuilderBase<?>>> builders = new LinkedHashMap<>();

    public <T> void add(ResourceKey<Registry<T>> registry, BuilderBase<? extends T> builder) {
        builders.computeIfAbsent(registry, k -> new ArrayList<>()).add(builder);
    }
}
