// Stand-in for JEI's IJeiHelpers (mezz.jei.api): the gui helper and the recipe types of registered categories.
package mezz.jei.api.helpers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;

public class IJeiHelpers {
    private final IGuiHelper guiHelper = new IGuiHelper();
    public final Map<ResourceLocation, RecipeType<?>> recipeTypes = new LinkedHashMap<>();

    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }

    public Optional<RecipeType<?>> getRecipeType(ResourceLocation uid) {
        return Optional.ofNullable(recipeTypes.get(uid));
    }
}
