// Stand-in for KubeJS's RegistryKubeEvent (dev.latvian.mods.kubejs.registry): a startup script makes builders of one registry by type.
package dev.latvian.mods.kubejs.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryKubeEvent {
    private final ResourceKey<?> registry;
    private final Map<ResourceLocation, BuilderTypeRegistry.BuilderType<?>> types;
    public final List<BuilderBase<?>> created = new ArrayList<>();

    public RegistryKubeEvent(ResourceKey<?> registry, Map<ResourceLocation, BuilderTypeRegistry.BuilderType<?>> types) {
        this.registry = registry;
        this.types = types;
    }

    // An id without a namespace is in kubejs's.
    public BuilderBase<?> create(String id, String type) {
        BuilderTypeRegistry.BuilderType<?> builderType = types.get(ResourceLocation.parse(type));
        if (builderType == null) throw new IllegalArgumentException("Unknown " + registry.location() + " builder type " + type);
        BuilderBase<?> builder = builderType.factory().apply(id.contains(":") ? ResourceLocation.parse(id) : ResourceLocation.fromNamespaceAndPath("kubejs", id));
        created.add(builder);
        return builder;
    }
}
