// Stand-in for KubeJS's RecipeKey (dev.latvian.mods.kubejs.recipe): a named recipe field with its component and default.
package dev.latvian.mods.kubejs.recipe;

import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;

public final class RecipeKey<T> {
    public final RecipeComponent<T> component;
    public final String name;
    public final ComponentRole role;
    public T optionalValue;

    public RecipeKey(RecipeComponent<T> component, String name, ComponentRole role) {
        this.component = component;
        this.name = name;
        this.role = role;
    }

    public RecipeKey<T> optional(T value) {
        this.optionalValue = value;
        return this;
    }
}
