// Stand-in for Create's SequencedAssemblyRecipeBuilder (com.simibubi.create.content.processing.sequenced): builds the step chain of a sequenced assembly.
package com.simibubi.create.content.processing.sequenced;

import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

public class SequencedAssemblyRecipeBuilder {
    private final ResourceLocation id;
    private Ingredient ingredient = Ingredient.EMPTY;
    private ItemStack transitionalItem = ItemStack.EMPTY;
    private final List<Recipe<?>> sequence = new ArrayList<>();
    private final List<ProcessingOutput> results = new ArrayList<>();
    private int loops = 1;

    public SequencedAssemblyRecipeBuilder(ResourceLocation id) {
        this.id = id;
    }

    public SequencedAssemblyRecipeBuilder require(ItemLike item) {
        ingredient = Ingredient.of(item);
        return this;
    }

    public SequencedAssemblyRecipeBuilder require(TagKey<Item> tag) {
        ingredient = Ingredient.of(tag);
        return this;
    }

    public SequencedAssemblyRecipeBuilder transitionTo(ItemLike item) {
        transitionalItem = new ItemStack(item.asItem());
        return this;
    }

    // The weight is kept as the output's chance; the result is drawn by weight.
    public SequencedAssemblyRecipeBuilder addOutput(ItemLike item, float weight) {
        results.add(new ProcessingOutput(new ItemStack(item.asItem()), weight));
        return this;
    }

    public SequencedAssemblyRecipeBuilder loops(int loops) {
        this.loops = loops;
        return this;
    }

    // Each step takes the transitional item and gives it back, plus what the operator adds.
    public <T extends ProcessingRecipe<?, ProcessingRecipeParams>> SequencedAssemblyRecipeBuilder addStep(
            ProcessingRecipe.Factory<ProcessingRecipeParams, T> factory, UnaryOperator<ProcessingRecipeBuilder<ProcessingRecipeParams, T, ?>> step) {
        Item transitional = transitionalItem.getItem();
        ResourceLocation stepId = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), id.getPath() + "/step_" + sequence.size());
        sequence.add(step.apply(new StandardProcessingRecipe.Builder<>(factory, stepId).require(transitional).output(transitional)).build());
        return this;
    }

    public void build(RecipeOutput output) {
        output.accept(id, new SequencedAssemblyRecipe(ingredient, transitionalItem, List.copyOf(sequence), loops, List.copyOf(results)), null);
    }
}
