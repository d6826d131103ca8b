// Stand-in for Create's BasinRecipe (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.IntUnaryOperator;
import java.util.function.ToIntFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public abstract class BasinRecipe extends ProcessingRecipe<RecipeInput, ProcessingRecipeParams> {
    public BasinRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return false;
    }

    public static boolean match(BasinBlockEntity basin, Recipe<?> recipe) {
        return apply(basin, recipe, true);
    }

    public static boolean apply(BasinBlockEntity basin, Recipe<?> recipe) {
        return apply(basin, recipe, false);
    }

    private static boolean apply(BasinBlockEntity basin, Recipe<?> recipe, boolean test) {
        // Only processing recipes run here; Create also lets a basin run shapeless crafting
        // recipes, so those are refused in this stub.
        if (!(recipe instanceof ProcessingRecipe<?, ?> processing)) {
            return false;
        }
        // The burner under the basin must give the heat the recipe asks for.
        BlockState below = basin.getLevel() == null ? null : basin.getLevel().getBlockState(basin.getBlockPos().below());
        if (!processing.getRequiredHeat().testBlazeBurner(BlazeBurnerBlock.getHeatLevelOf(below))) {
            return false;
        }
        IItemHandler inputs = basin.inputInventory;
        int[] slotFor = take(processing.getIngredients(), inputs.getSlots(), ingredient -> 1,
                slot -> inputs.getStackInSlot(slot).getCount(), (ingredient, slot) -> ingredient.test(inputs.getStackInSlot(slot)));
        SmartFluidTankBehaviour.TankSegment[] tanks = basin.inputTank.getTanks();
        List<SizedFluidIngredient> fluidIngredients = processing.getFluidIngredients();
        int[] tankFor = take(fluidIngredients, tanks.length, SizedFluidIngredient::amount,
                tank -> tanks[tank].getTank().getFluidAmount(), (ingredient, tank) -> ingredient.ingredient().test(tanks[tank].getTank().getFluid()));
        if (slotFor == null || tankFor == null) {
            return false;
        }
        if (test) {
            return true;
        }
        List<ItemStack> results = processing.getRollableResults().stream()
                .map(ProcessingOutput::rollOutput)
                .filter(result -> !result.isEmpty())
                .toList();
        for (ItemStack result : results) {
            if (!ItemHandlerHelper.insertItemStacked(basin.outputInventory, result.copy(), true).isEmpty()) {
                return false;
            }
        }
        // Fluid results go into the output tanks, which take fluid from outside only while the basin fills them.
        IFluidHandler fluidOutputs = basin.outputTank.getCapability();
        basin.outputTank.allowInsertion();
        try {
            for (FluidStack result : processing.getFluidResults()) {
                if (fluidOutputs.fill(result, IFluidHandler.FluidAction.SIMULATE) < result.getAmount()) {
                    return false;
                }
            }
            // Ingredients are used up without adding their crafting remainders, such as emptied
            // containers, to the outputs, unlike Create, which puts them in the output inventory.
            for (int slot : slotFor) {
                inputs.extractItem(slot, 1, false);
            }
            for (int i = 0; i < tankFor.length; i++) {
                tanks[tankFor[i]].getTank().drain(fluidIngredients.get(i).amount(), IFluidHandler.FluidAction.EXECUTE);
            }
            results.forEach(result -> ItemHandlerHelper.insertItemStacked(basin.outputInventory, result, false));
            processing.getFluidResults().forEach(result -> fluidOutputs.fill(result.copy(), IFluidHandler.FluidAction.EXECUTE));
        } finally {
            basin.outputTank.forbidInsertion();
        }
        return true;
    }

    // Each ingredient takes its amount from the first slot that still holds that much of a match; null when one finds none.
    private static <T> int[] take(List<T> ingredients, int slots, ToIntFunction<T> amount, IntUnaryOperator held,
                                  BiPredicate<T, Integer> matches) {
        int[] taken = new int[slots];
        int[] slotFor = new int[ingredients.size()];
        for (int i = 0; i < ingredients.size(); i++) {
            T ingredient = ingredients.get(i);
            slotFor[i] = -1;
            for (int slot = 0; slot < slots && slotFor[i] < 0; slot++) {
                if (held.applyAsInt(slot) - taken[slot] >= amount.applyAsInt(ingredient) && matches.test(ingredient, slot)) {
                    taken[slot] += amount.applyAsInt(ingredient);
                    slotFor[i] = slot;
                }
            }
            if (slotFor[i] < 0) {
                return null;
            }
        }
        return slotFor;
    }
}
