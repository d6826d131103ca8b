// Stand-in for Create's SequencedAssemblyRecipe (com.simibubi.create.content.processing.sequenced): a looped chain of processing steps on one item.
package com.simibubi.create.content.processing.sequenced;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

public record SequencedAssemblyRecipe(Ingredient ingredient, ItemStack transitionalItem, List<Recipe<?>> sequence, int loops,
                                      List<ProcessingOutput> resultPool) implements Recipe<SingleRecipeInput> {
    public static final MapCodec<SequencedAssemblyRecipe> CODEC = MapCodec.of((recipe, json) -> {
        json.add("ingredient", Ingredient.CODEC.write(recipe.ingredient));
        json.addProperty("loops", recipe.loops);
        json.add("results", ProcessingOutput.CODEC_NEW.listOf().write(recipe.resultPool));
        json.add("sequence", Recipe.CODEC.listOf().write(recipe.sequence));
        json.add("transitional_item", ItemStack.CODEC.write(recipe.transitionalItem));
    }, json -> new SequencedAssemblyRecipe(Ingredient.CODEC_NONEMPTY.read(json.get("ingredient")),
            ItemStack.CODEC.read(json.get("transitional_item")), Recipe.CODEC.listOf().read(json.get("sequence")),
            json.has("loops") ? Codec.INT.read(json.get("loops")) : 1, ProcessingOutput.CODEC_NEW.listOf().read(json.get("results"))));

    @Override
    public boolean matches(SingleRecipeInput input, Level level) {
        return ingredient.test(input.item());
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return AllRecipeTypes.SEQUENCED_ASSEMBLY.getSerializer();
    }

    @Override
    public RecipeType<?> getType() {
        return AllRecipeTypes.SEQUENCED_ASSEMBLY.getType();
    }
}
