// Stand-in for JEI's RecipeTypes (mezz.jei.api): the built-in recipe types the mod uses.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

public class RecipeTypes {
    /**
     * Typed with Object here; JEI types it with its fueling recipe interface.
     */
    public static final RecipeType<Object> FUELING = RecipeType.create("minecraft", "fuel", Object.class);
}
