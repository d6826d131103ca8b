// Stand-in for JEI's IRecipeCategoryRegistration (mezz.jei.api): collects categories and publishes their recipe types.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;

public class IRecipeCategoryRegistration {
    private final IJeiHelpers helpers;
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();

    public IRecipeCategoryRegistration(IJeiHelpers helpers) {
        this.helpers = helpers;
    }

    public IJeiHelpers getJeiHelpers() {
        return helpers;
    }

    public void addRecipeCategories(IRecipeCategory<?>... categories) {
        for (IRecipeCategory<?> category : categories) {
            this.categories.add(category);
            helpers.recipeTypes.put(category.getRecipeType().uid(), category.getRecipeType());
        }
    }
}
