// Stand-in for KubeJS's RecipeComponentType (dev.latvian.mods.kubejs.recipe.component): an id with its single component instance.
package dev.latvian.mods.kubejs.recipe.component;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public final class RecipeComponentType<T> {
    public final ResourceLocation id;
    private final RecipeComponent<T> instance;

    private RecipeComponentType(ResourceLocation id, Function<RecipeComponentType<T>, ? extends RecipeComponent<T>> factory) {
        this.id = id;
        this.instance = factory.apply(this);
    }

    public static <T> RecipeComponentType<T> unit(ResourceLocation id, Function<RecipeComponentType<T>, ? extends RecipeComponent<T>> factory) {
        return new RecipeComponentType<>(id, factory);
    }

    public RecipeComponent<T> instance() {
        return instance;
    }
}
