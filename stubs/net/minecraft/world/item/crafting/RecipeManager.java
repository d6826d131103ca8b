// Stand-in for Minecraft's RecipeManager (net.minecraft.world.item.crafting): recipes by type and id, loaded from recipe JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.common.conditions.ICondition;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RecipeManager implements PreparableReloadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String DIRECTORY = "recipe";
    private static final String CONDITIONS = "neoforge:conditions";

    private final ICondition.IContext context;
    private Map<ResourceLocation, RecipeHolder<?>> byName = Map.of();

    public RecipeManager(ICondition.IContext context) {
        this.context = context;
    }

    @Override
    public CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager resources, ProfilerFiller preparationsProfiler,
                                          ProfilerFiller reloadProfiler, Executor backgroundExecutor, Executor gameExecutor) {
        // Both profilers are ignored here, whereas Minecraft's reload listeners pass them to their
        // prepare and apply steps.
        return CompletableFuture.supplyAsync(() -> read(resources), backgroundExecutor)
                .thenCompose(barrier::wait)
                .thenAcceptAsync(this::apply, gameExecutor);
    }

    private static Map<ResourceLocation, JsonElement> read(ResourceManager resources) {
        Map<ResourceLocation, JsonElement> jsons = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, Resource> entry : resources.listResources(DIRECTORY, id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = entry.getKey().getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(entry.getKey().getNamespace(),
                    path.substring(DIRECTORY.length() + 1, path.length() - ".json".length()));
            try (Reader reader = entry.getValue().openAsReader()) {
                jsons.put(id, JsonParser.parseReader(reader));
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Couldn't parse data file {} from {}", id, entry.getKey(), e);
            }
        }
        return jsons;
    }

    public void apply(Map<ResourceLocation, JsonElement> jsons) {
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        for (Map.Entry<ResourceLocation, JsonElement> entry : jsons.entrySet()) {
            try {
                JsonObject json = Codec.object(entry.getValue());
                if (json.has(CONDITIONS) && !ICondition.CODEC.listOf().read(json.get(CONDITIONS)).stream().allMatch(c -> c.test(context))) {
                    LOGGER.debug("Skipping loading recipe {} as its conditions were not met", entry.getKey());
                    continue;
                }
                JsonObject fields = json.deepCopy();
                fields.remove(CONDITIONS);
                recipes.add(new RecipeHolder<>(entry.getKey(), Recipe.CODEC.read(fields)));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", entry.getKey(), e);
            }
        }
        replaceRecipes(recipes);
        LOGGER.info("Loaded {} recipes", byName.size());
    }

    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        Map<ResourceLocation, RecipeHolder<?>> map = new LinkedHashMap<>();
        recipes.forEach(holder -> map.put(holder.id(), holder));
        byName = map;
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return Collections.unmodifiableCollection(byName.values());
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> list = new ArrayList<>();
        for (RecipeHolder<?> holder : byName.values()) {
            if (holder.value().getType() == type) list.add((RecipeHolder<T>) holder);
        }
        return list;
    }
}
