// Stand-in for KubeJS's KubeDataGenerator (dev.latvian.mods.kubejs.generator): collects generated data JSON by id.
package dev.latvian.mods.kubejs.generator;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class KubeDataGenerator {
    public final Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();

    public void json(ResourceLocation id, JsonElement json) {
        files.put(id, json);
    }
}
