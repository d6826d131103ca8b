// Stand-in for Minecraft's RecipeType (net.minecraft.world.item.crafting): a named recipe category.
package net.minecraft.world.item.crafting;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = register("crafting");
    /**
     * It is typed for any recipe here, while Minecraft types it by its smelting recipe class.
     */
    RecipeType<Recipe<?>> SMELTING = register("smelting");

    private static <T extends Recipe<?>> RecipeType<T> register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return BuiltInRegistries.RECIPE_TYPE.register(id, simple(id));
    }

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return id.toString();
            }
        };
    }
}
