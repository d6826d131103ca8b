// Stand-in for JEI's IRecipeCatalystRegistration (mezz.jei.api): catalyst stacks per recipe type.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class IRecipeCatalystRegistration {
    private final IJeiHelpers helpers;
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

    public IRecipeCatalystRegistration(IJeiHelpers helpers) {
        this.helpers = helpers;
    }

    public IJeiHelpers getJeiHelpers() {
        return helpers;
    }

    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> recipeType : recipeTypes) {
            catalysts.computeIfAbsent(recipeType, key -> new ArrayList<>()).add(catalyst);
        }
    }

    public void addRecipeCatalyst(ItemLike catalyst, RecipeType<?>... recipeTypes) {
        addRecipeCatalyst(new ItemStack(catalyst.asItem()), recipeTypes);
    }
}
