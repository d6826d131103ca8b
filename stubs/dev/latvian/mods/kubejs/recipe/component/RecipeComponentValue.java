// Stand-in for KubeJS's RecipeComponentValue (dev.latvian.mods.kubejs.recipe.component): the current value of one recipe field.
package dev.latvian.mods.kubejs.recipe.component;

import dev.latvian.mods.kubejs.recipe.RecipeKey;

public class RecipeComponentValue<T> {
    public final RecipeKey<T> key;
    public T value;

    public RecipeComponentValue(RecipeKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }
}
