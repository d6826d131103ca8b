// Stand-in for KubeJS's RecipeSchema (dev.latvian.mods.kubejs.recipe.schema): the ordered fields of a recipe type.
package dev.latvian.mods.kubejs.recipe.schema;

import dev.latvian.mods.kubejs.recipe.RecipeKey;

public class RecipeSchema {
    public final RecipeKey<?>[] keys;
    public KubeRecipeFactory recipeFactory;

    public RecipeSchema(RecipeKey<?>... keys) {
        this.keys = keys;
    }

    public RecipeSchema factory(KubeRecipeFactory factory) {
        this.recipeFactory = factory;
        return this;
    }
}
