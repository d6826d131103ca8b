// Stand-in for Create's ProcessingRecipeBuilder (com.simibubi.create.content.processing.recipe): fills params, then builds the recipe.
package com.simibubi.create.content.processing.recipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.conditions.ModLoadedCondition;
import net.neoforged.neoforge.common.conditions.NotCondition;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public abstract class ProcessingRecipeBuilder<P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>,
        S extends ProcessingRecipeBuilder<P, R, S>> {
    protected final ProcessingRecipe.Factory<P, R> factory;
    protected final ResourceLocation recipeId;
    protected final P params;
    protected final List<ICondition> recipeConditions = new ArrayList<>();

    public ProcessingRecipeBuilder(ProcessingRecipe.Factory<P, R> factory, ResourceLocation recipeId) {
        this.factory = factory;
        this.recipeId = recipeId;
        this.params = createParams();
    }

    protected abstract P createParams();

    public abstract S self();

    public S withItemIngredients(Ingredient... ingredients) {
        params.ingredients.clear();
        params.ingredients.addAll(Arrays.asList(ingredients));
        return self();
    }

    public S withFluidIngredients(SizedFluidIngredient... ingredients) {
        params.fluidIngredients.clear();
        params.fluidIngredients.addAll(Arrays.asList(ingredients));
        return self();
    }

    public S duration(int ticks) {
        params.processingDuration = ticks;
        return self();
    }

    public S requiresHeat(HeatCondition heat) {
        params.requiredHeat = heat;
        return self();
    }

    public S require(TagKey<Item> tag) {
        params.ingredients.add(Ingredient.of(tag));
        return self();
    }

    public S require(ItemLike item) {
        params.ingredients.add(Ingredient.of(item));
        return self();
    }

    public S require(TagKey<Fluid> fluidTag, int amount) {
        params.fluidIngredients.add(SizedFluidIngredient.of(fluidTag, amount));
        return self();
    }

    public S output(ItemLike item) {
        return output(item, 1);
    }

    public S output(ItemLike item, int amount) {
        return output(1, item, amount);
    }

    public S output(float chance, ItemLike item, int amount) {
        params.results.add(new ProcessingOutput(new ItemStack(item.asItem(), amount), chance));
        return self();
    }

    public S whenModLoaded(String modid) {
        return withCondition(new ModLoadedCondition(modid));
    }

    public S whenModMissing(String modid) {
        return withCondition(new NotCondition(new ModLoadedCondition(modid)));
    }

    public S withCondition(ICondition condition) {
        recipeConditions.add(condition);
        return self();
    }

    public R build() {
        return factory.create(params);
    }

    public void build(RecipeOutput output) {
        output.accept(recipeId, build(), null, recipeConditions.toArray(ICondition[]::new));
    }
}
