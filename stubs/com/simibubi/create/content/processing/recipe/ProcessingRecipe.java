// Stand-in for Create's ProcessingRecipe (com.simibubi.create.content.processing.recipe): base of params-driven recipes.
package com.simibubi.create.content.processing.recipe;

import com.google.gson.JsonParseException;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public abstract class ProcessingRecipe<I extends RecipeInput, P extends ProcessingRecipeParams> implements Recipe<I> {
    protected final P params;
    protected final List<Ingredient> ingredients;
    protected final List<SizedFluidIngredient> fluidIngredients;
    protected final List<ProcessingOutput> results;
    protected final List<FluidStack> fluidResults;
    private final IRecipeTypeInfo typeInfo;

    public ProcessingRecipe(IRecipeTypeInfo typeInfo, P params) {
        this.typeInfo = typeInfo;
        this.params = params;
        this.ingredients = params.ingredients;
        this.fluidIngredients = params.fluidIngredients;
        this.results = params.results;
        this.fluidResults = params.fluidResults;
    }

    public interface Factory<P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>> {
        R create(P params);
    }

    public static <P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>> MapCodec<R> codec(
            Factory<P, R> factory, MapCodec<P> paramsCodec) {
        return MapCodec.of((recipe, json) -> paramsCodec.write(recipe.params, json), json -> {
            // A recipe its own validation rejects is refused with the errors found.
            R recipe = factory.create(paramsCodec.read(json));
            List<String> errors = recipe.validate();
            if (!errors.isEmpty()) throw new JsonParseException(String.join(" ", errors));
            return recipe;
        });
    }

    public static <P extends ProcessingRecipeParams, R extends ProcessingRecipe<?, P>> StreamCodec<RegistryFriendlyByteBuf, R> streamCodec(
            Factory<P, R> factory, StreamCodec<RegistryFriendlyByteBuf, P> paramsCodec) {
        return paramsCodec.map(factory::create, recipe -> recipe.params);
    }

    protected abstract int getMaxInputCount();

    protected abstract int getMaxOutputCount();

    protected int getMaxFluidInputCount() {
        return 0;
    }

    protected int getMaxFluidOutputCount() {
        return 0;
    }

    protected boolean canSpecifyDuration() {
        return false;
    }

    public List<String> validate() {
        List<String> errors = new ArrayList<>();
        check(errors, "item inputs", ingredients.size(), getMaxInputCount());
        check(errors, "item outputs", results.size(), getMaxOutputCount());
        check(errors, "fluid inputs", fluidIngredients.size(), getMaxFluidInputCount());
        check(errors, "fluid outputs", fluidResults.size(), getMaxFluidOutputCount());
        if (params.processingDuration > 0 && !canSpecifyDuration()) errors.add("Recipe specified a duration but cannot have one.");
        return errors;
    }

    private static void check(List<String> errors, String what, int count, int max) {
        if (count > max) errors.add("Recipe has more " + what + " (" + count + ") than supported (" + max + ").");
    }

    /** The match of the one-item recipes: the first ingredient accepts the stack. */
    protected boolean firstIngredientMatches(ItemStack stack) {
        return !ingredients.isEmpty() && ingredients.getFirst().test(stack);
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public List<SizedFluidIngredient> getFluidIngredients() {
        return fluidIngredients;
    }

    public List<ProcessingOutput> getRollableResults() {
        return results;
    }

    public List<FluidStack> getFluidResults() {
        return fluidResults;
    }

    public HeatCondition getRequiredHeat() {
        return params.requiredHeat();
    }

    public int getProcessingDuration() {
        return params.processingDuration;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return typeInfo.getSerializer();
    }

    @Override
    public RecipeType<?> getType() {
        return typeInfo.getType();
    }
}
