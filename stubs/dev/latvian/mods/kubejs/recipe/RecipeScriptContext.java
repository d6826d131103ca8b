// Stand-in for KubeJS's RecipeScriptContext (dev.latvian.mods.kubejs.recipe): the recipe a script value is converted for.
package dev.latvian.mods.kubejs.recipe;

public record RecipeScriptContext(KubeRecipe recipe) {
}
