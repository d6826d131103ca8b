// Stand-in for Create's StandardProcessingRecipeGen (com.simibubi.create.api.data.recipe): data generation of a recipe type on plain params.
package com.simibubi.create.api.data.recipe;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class StandardProcessingRecipeGen<R extends ProcessingRecipe<?, ProcessingRecipeParams>>
        extends ProcessingRecipeGen<ProcessingRecipeParams, R, StandardProcessingRecipe.Builder<R>> {
    public StandardProcessingRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String defaultNamespace) {
        super(output, registries, defaultNamespace);
    }

    @Override
    protected StandardProcessingRecipe.Builder<R> getBuilder(ResourceLocation id) {
        return new StandardProcessingRecipe.Builder<>(getRecipeType().<StandardProcessingRecipe.Serializer<R>>getSerializer().factory(), id);
    }
}
