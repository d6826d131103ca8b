// Stand-in for KubeJS's RecipesKubeEvent (dev.latvian.mods.kubejs.recipe): the recipe event with its JSON ops and created recipes.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.util.RegistryOpsContainer;

import java.util.ArrayList;
import java.util.List;

public class RecipesKubeEvent {
    public final RegistryOpsContainer ops = new RegistryOpsContainer();
    public final List<KubeRecipe> recipes = new ArrayList<>();
}
