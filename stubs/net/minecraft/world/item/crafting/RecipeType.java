// Stand-in for Minecraft's RecipeType (net.minecraft.world.item.crafting): a named recipe category.
package net.minecraft.world.item.crafting;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = ((MappedRegistry<RecipeType<?>>) BuiltInRegistries.RECIPE_TYPE)
            .register(ResourceLocation.withDefaultNamespace("crafting"), simple(ResourceLocation.withDefaultNamespace("crafting")));
    RecipeType<Recipe<?>> SMELTING = ((MappedRegistry<RecipeType<?>>) BuiltInRegistries.RECIPE_TYPE)
            .register(ResourceLocation.withDefaultNamespace("smelting"), simple(ResourceLocation.withDefaultNamespace("smelting")));

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return id.toString();
            }
        };
    }
}
