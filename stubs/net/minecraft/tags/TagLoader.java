// Stand-in for Minecraft's TagLoader (net.minecraft.tags): reads item, fluid and block tag JSON and binds the entries to their tags.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TagLoader {
    private static final Logger LOGGER = LogManager.getLogger();

    public static void loadAndBind(ResourceManager resources) {
        bind(resources, "tags/item", BuiltInRegistries.ITEM, item -> item.tags);
        bind(resources, "tags/fluid", BuiltInRegistries.FLUID, fluid -> fluid.tags);
        bind(resources, "tags/block", BuiltInRegistries.BLOCK, block -> block.tags);
    }

    private static <T> void bind(ResourceManager resources, String directory, Registry<T> registry, Function<T, Set<TagKey<T>>> tagsOf) {
        Map<ResourceLocation, JsonArray> entries = new LinkedHashMap<>();
        // Each pack's file of a tag adds to it (or replaces what came before).
        for (Map.Entry<ResourceLocation, List<Resource>> files : resources.listResourceStacks(directory, id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = files.getKey().getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(files.getKey().getNamespace(),
                    path.substring(directory.length() + 1, path.length() - ".json".length()));
            for (Resource file : files.getValue()) {
                try (Reader reader = file.openAsReader()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    JsonArray values = entries.computeIfAbsent(id, key -> new JsonArray());
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.asList().clear();
                    values.addAll(json.getAsJsonArray("values"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        for (ResourceLocation id : entries.keySet()) {
            TagKey<T> tag = TagKey.create(registry.key(), id);
            try {
                // Tags are only added to each value's set here, never removed, so a later reload
                // keeps earlier bindings; Minecraft rebinds tags, replacing the previous ones.
                resolve(id, entries, registry, new LinkedHashSet<>()).forEach(value -> tagsOf.apply(value).add(tag));
            } catch (IllegalStateException e) {
                LOGGER.error("Couldn't load tag {}: {}", id, e.getMessage());
            }
        }
    }

    // Entries are ids, "#tag" references, or {"id": ..., "required": false}; unknown optional ids are skipped.
    private static <T> Set<T> resolve(ResourceLocation tag, Map<ResourceLocation, JsonArray> entries, Registry<T> registry, Set<ResourceLocation> visiting) {
        Set<T> values = new LinkedHashSet<>();
        if (!visiting.add(tag)) throw new IllegalStateException("Tag " + tag + " includes itself");
        // A "#" reference to a tag with no file resolves to nothing here, while Minecraft fails
        // the tag for a missing required reference.
        for (JsonElement entry : entries.getOrDefault(tag, new JsonArray())) {
            boolean required = !entry.isJsonObject() || !entry.getAsJsonObject().has("required") || entry.getAsJsonObject().get("required").getAsBoolean();
            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            if (name.startsWith("#")) {
                values.addAll(resolve(ResourceLocation.parse(name.substring(1)), entries, registry, visiting));
            } else if (registry.containsKey(ResourceLocation.parse(name))) {
                values.add(registry.get(ResourceLocation.parse(name)));
            } else if (required) {
                throw new IllegalStateException("Tag " + tag + " names unknown entry " + name);
            }
        }
        visiting.remove(tag);
        return values;
    }
}
