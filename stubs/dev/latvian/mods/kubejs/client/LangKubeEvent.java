// Stand-in for KubeJS's LangKubeEvent (dev.latvian.mods.kubejs.client): collects lang entries per namespace.
package dev.latvian.mods.kubejs.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class LangKubeEvent {
    public final Map<String, Map<String, String>> entries = new LinkedHashMap<>();

    /**
     * Takes no language, unlike KubeJS's lang event, which is posted for each language.
     */
    public void add(String namespace, String key, String value) {
        entries.computeIfAbsent(namespace, k -> new LinkedHashMap<>()).put(key, value);
    }
}
