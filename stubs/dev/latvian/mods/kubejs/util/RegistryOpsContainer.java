// Stand-in for KubeJS's RegistryOpsContainer (dev.latvian.mods.kubejs.util): the ops recipes encode JSON with.
package dev.latvian.mods.kubejs.util;

import com.google.gson.JsonElement;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

public class RegistryOpsContainer {
    /**
     * Plain JsonOps here; KubeJS wraps them with registry access.
     */
    public DynamicOps<JsonElement> json() {
        return JsonOps.INSTANCE;
    }
}
