// Stand-in for Create's SimpleRegistry (com.simibubi.create.api.registry): per-object values, direct or from providers.
package com.simibubi.create.api.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleRegistry<K, V> {
    @FunctionalInterface
    public interface Provider<K, V> {
        V get(K object);
    }

    private final Map<K, V> values = new HashMap<>();
    private final List<Provider<K, V>> providers = new ArrayList<>();

    public void register(K object, V value) {
        values.put(object, value);
    }

    public void registerProvider(Provider<K, V> provider) {
        providers.add(provider);
    }

    public V get(K object) {
        V value = values.get(object);
        for (int i = providers.size() - 1; value == null && i >= 0; i--)
            value = providers.get(i).get(object);
        return value;
    }
}
