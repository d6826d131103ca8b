// Stand-in for KubeJS's RecipesKubeEvent (dev.latvian.mods.kubejs.recipe): the recipe event with its JSON ops and created recipes.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.KubeJS;
import dev.latvian.mods.kubejs.util.RegistryOpsContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RecipesKubeEvent {
    public final RegistryOpsContainer ops = new RegistryOpsContainer();
    public final List<KubeRecipe> recipes = new ArrayList<>();

    // A script's event.recipes.<namespace>.<type>(...): the recipe functions of one schema namespace.
    public Map<String, RecipeTypeFunction> recipes(String namespace) {
        Map<String, RecipeTypeFunction> functions = new LinkedHashMap<>();
        KubeJS.SCHEMAS.namespace(namespace).schemas.forEach((type, schema) ->
                functions.put(type, new RecipeTypeFunction(this, ResourceLocation.fromNamespaceAndPath(namespace, type), schema)));
        return functions;
    }
}
