// Stand-in for JEI's IIngredientAcceptor (mezz.jei.api): collects the ingredients given to a slot or invisible group.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public class IIngredientAcceptor {
    public final RecipeIngredientRole role;
    public final List<Object> ingredients = new ArrayList<>();

    public IIngredientAcceptor(RecipeIngredientRole role) {
        this.role = role;
    }

    /**
     * The type argument is ignored here, so every ingredient lands in one untyped list; JEI uses
     * the type to handle them.
     */
    public <I> IIngredientAcceptor addIngredients(IIngredientType<I> type, List<I> ingredients) {
        this.ingredients.addAll(ingredients);
        return this;
    }

    public IIngredientAcceptor addItemStacks(List<ItemStack> stacks) {
        ingredients.addAll(stacks);
        return this;
    }

    public IIngredientAcceptor addItemLike(ItemLike item) {
        ingredients.add(new ItemStack(item.asItem()));
        return this;
    }

    public IIngredientAcceptor addFluidStack(Fluid fluid, long amount) {
        ingredients.add(new FluidStack(fluid, (int) amount));
        return this;
    }
}
