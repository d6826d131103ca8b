// Stand-in for KubeJS's RecipeTypeFunction (dev.latvian.mods.kubejs.recipe): creates a recipe of one schema from script arguments.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;

import net.minecraft.resources.ResourceLocation;

public class RecipeTypeFunction {
    public final RecipesKubeEvent event;
    public final ResourceLocation id;
    public final RecipeSchema schema;

    public RecipeTypeFunction(RecipesKubeEvent event, ResourceLocation id, RecipeSchema schema) {
        this.event = event;
        this.id = id;
        this.schema = schema;
    }

    @SuppressWarnings("unchecked")
    public KubeRecipe create(Object... args) {
        KubeRecipe recipe = schema.recipeFactory.factory().get();
        recipe.type = this;
        RecipeScriptContext cx = new RecipeScriptContext(recipe);
        for (int i = 0; i < schema.keys.length; i++) {
            RecipeKey<Object> key = (RecipeKey<Object>) schema.keys[i];
            if (i < args.length) {
                recipe.setValue(key, key.component.wrap(cx, args[i]));
            } else if (key.optionalValue != null) {
                recipe.setValue(key, key.optionalValue);
            } else {
                throw new IllegalArgumentException("Missing recipe argument '" + key.name + "' for " + id);
            }
        }
        event.recipes.add(recipe);
        return recipe;
    }
}
