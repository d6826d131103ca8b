// Stand-in for KubeJS's BuilderTypeRegistry (dev.latvian.mods.kubejs.registry): builder types by registry and type id.
package dev.latvian.mods.kubejs.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuilderTypeRegistry {
    public record BuilderType<T>(ResourceLocation type, Class<? extends BuilderBase<? extends T>> builderClass,
                                 Function<ResourceLocation, ? extends BuilderBase<? extends T>> factory) {
    }

    public final Map<ResourceKey<?>, Map<ResourceLocation, BuilderType<?>>> types = new LinkedHashMap<>();

    public class Callback<T> {
        private final Map<ResourceLocation, BuilderType<?>> map;

        Callback(Map<ResourceLocation, BuilderType<?>> map) {
            this.map = map;
        }

        public <B extends BuilderBase<? extends T>> void add(ResourceLocation type, Class<B> builderClass,
                                                             Function<ResourceLocation, B> factory) {
            map.put(type, new BuilderType<T>(type, builderClass, factory));
        }
    }

    public <T> void of(ResourceKey<Registry<T>> registry, Consumer<Callback<T>> callback) {
        callback.accept(new Callback<>(types.computeIfAbsent(registry, k -> new LinkedHashMap<>())));
    }
}
