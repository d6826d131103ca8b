// Stand-in for JEI's NeoForgeTypes (mezz.jei.api): the NeoForge ingredient types the mod uses.
package mezz.jei.api.neoforge;

import mezz.jei.api.ingredients.IIngredientType;
import net.neoforged.neoforge.fluids.FluidStack;

public class NeoForgeTypes {
    public static final IIngredientType<FluidStack> FLUID_STACK = () -> FluidStack.class;
}
