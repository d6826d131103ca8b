// Stand-in for JEI's RecipeIngredientRole (mezz.jei.api): plain host enum, members the mod calls.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    /**
     * Only two roles here; JEI also has CATALYST and RENDER_ONLY.
     */
    INPUT, OUTPUT
}
