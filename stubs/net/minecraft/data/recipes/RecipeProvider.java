// Stand-in for Minecraft's RecipeProvider (net.minecraft.data.recipes): writes generated recipes (and their unlock advancements) as data pack JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.conditions.ICondition;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The registries lookup is ignored here; Minecraft waits for it and encodes recipes with
        // its registry context.
        this.output = output;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        Set<ResourceLocation> seen = new HashSet<>();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        buildRecipes((id, recipe, advancement, conditions) -> {
            if (!seen.add(id)) throw new IllegalStateException("Duplicate recipe " + id);
            writes.add(DataProvider.saveStable(cache, toJson(recipe, conditions), output.json(PackOutput.Target.DATA_PACK, "recipe", id)));
            if (advancement != null) {
                writes.add(DataProvider.saveStable(cache, advancement.value().serializeToJson(),
                        output.json(PackOutput.Target.DATA_PACK, "advancement", advancement.id())));
            }
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    private static JsonObject toJson(Recipe<?> recipe, ICondition... conditions) {
        JsonObject json = new JsonObject();
        if (conditions.length > 0) json.add("neoforge:conditions", ICondition.CODEC.listOf().write(List.of(conditions)));
        Recipe.CODEC.write(recipe).getAsJsonObject().entrySet().forEach(entry -> json.add(entry.getKey(), entry.getValue()));
        return json;
    }

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(TagKey<Item> tag) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(tag).build());
    }

    @Override
    public String getName() {
        return "Recipes";
    }
}
