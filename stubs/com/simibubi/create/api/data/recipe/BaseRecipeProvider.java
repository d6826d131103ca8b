// Stand-in for Create's BaseRecipeProvider (com.simibubi.create.api.data.recipe): a recipe provider collecting generated recipes.
package com.simibubi.create.api.data.recipe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;

public abstract class BaseRecipeProvider extends RecipeProvider {
    protected final String modid;
    protected final List<GeneratedRecipe> all = new ArrayList<>();

    public BaseRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String defaultNamespace) {
        super(output, registries);
        this.modid = defaultNamespace;
    }

    @Override
    protected void buildRecipes(RecipeOutput output) {
        all.forEach(recipe -> recipe.register(output));
    }

    @FunctionalInterface
    public interface GeneratedRecipe {
        void register(RecipeOutput output);
    }
}
