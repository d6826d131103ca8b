// Stand-in for Create's SequencedAssemblyRecipeGen (com.simibubi.create.api.data.recipe): data generation of sequenced assembly recipes.
package com.simibubi.create.api.data.recipe;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipeBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.function.UnaryOperator;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class SequencedAssemblyRecipeGen extends BaseRecipeProvider {
    public SequencedAssemblyRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String defaultNamespace) {
        super(output, registries, defaultNamespace);
    }

    protected GeneratedRecipe create(String name, UnaryOperator<SequencedAssemblyRecipeBuilder> transform) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, AllRecipeTypes.SEQUENCED_ASSEMBLY.getId().getPath() + "/" + name);
        GeneratedRecipe recipe = output -> transform.apply(new SequencedAssemblyRecipeBuilder(id)).build(output);
        all.add(recipe);
        return recipe;
    }
}
