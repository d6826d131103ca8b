// Stand-in for Create's FillingBySpout (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.fluids.spout;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.fluids.transfer.FillingRecipe;
import com.simibubi.create.foundation.recipe.RecipeApplier;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

public class FillingBySpout {
    private static Optional<FillingRecipe> findRecipe(Level level, ItemStack stack, FluidStack fluid) {
        SingleRecipeInput input = new SingleRecipeInput(stack);
        return level.getRecipeManager().getAllRecipesFor(AllRecipeTypes.FILLING.<SingleRecipeInput, FillingRecipe>getType()).stream()
                .map(RecipeHolder::value)
                .filter(recipe -> recipe.matches(input, level) && (fluid == null || recipe.getRequiredFluid().test(fluid)))
                .findFirst();
    }

    private static IFluidHandlerItem container(ItemStack stack) {
        return Capabilities.FluidHandler.ITEM.getCapability(stack.copyWithCount(1), null);
    }

    public static boolean canItemBeFilled(Level level, ItemStack stack) {
        if (findRecipe(level, stack, null).isPresent()) {
            return true;
        }
        IFluidHandlerItem handler = container(stack);
        if (handler == null) {
            return false;
        }
        for (int tank = 0; tank < handler.getTanks(); tank++) {
            if (handler.getFluidInTank(tank).getAmount() < handler.getTankCapacity(tank)) {
                return true;
            }
        }
        return false;
    }

    public static int getRequiredAmountForItem(Level level, ItemStack stack, FluidStack availableFluid) {
        // Create first checks the filling step of a sequenced assembly and handles glass bottles
        // as a special case. This stub looks only at plain filling recipes, then at the item's
        // fluid capability.
        Optional<FillingRecipe> recipe = findRecipe(level, stack, availableFluid);
        if (recipe.isPresent()) {
            return recipe.get().getRequiredFluid().amount();
        }
        IFluidHandlerItem handler = container(stack);
        // A container needs whatever it would take of the offered fluid; -1 when it takes none.
        int accepted = handler == null ? 0 : handler.fill(availableFluid.copy(), IFluidHandler.FluidAction.SIMULATE);
        return accepted > 0 ? accepted : -1;
    }

    public static ItemStack fillItem(Level level, int requiredAmount, ItemStack stack, FluidStack availableFluid) {
        FluidStack toFill = availableFluid.copyWithAmount(requiredAmount);
        availableFluid.shrink(requiredAmount);
        Optional<FillingRecipe> recipe = findRecipe(level, stack, toFill);
        if (recipe.isPresent()) {
            List<ItemStack> results = RecipeApplier.applyRecipeOn(level, stack.copyWithCount(1), recipe.get(), false);
            stack.shrink(1);
            return results.isEmpty() ? ItemStack.EMPTY : results.get(0);
        }
        IFluidHandlerItem handler = container(stack);
        if (handler == null) {
            return ItemStack.EMPTY;
        }
        handler.fill(toFill, IFluidHandler.FluidAction.EXECUTE);
        stack.shrink(1);
        return handler.getContainer();
    }
}
