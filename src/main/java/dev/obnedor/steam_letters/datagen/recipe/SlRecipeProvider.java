/*
 * Registers the recipe data generator with the game's data pipeline; when it runs, buildRecipes
 * passes the RecipeOutput to SlCraftingRecipeGen.addRecipes, which writes the crafting recipes.
 * The path-prefix constants and save are protected static, so subclasses and other classes in this
 * package can use them.
 */
package dev.obnedor.steam_letters.datagen.recipe;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.datagen.recipe.type.vanilla.SlCraftingRecipeGen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class SlRecipeProvider extends RecipeProvider {
    protected static final String SHAPED = "crafting/shaped/";
    protected static final String SHAPELESS = "crafting/shapeless/";

    public SlRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    /**
     * Builds an id by passing name to SlApis.loadResource; the namespace is whatever that method
     * applies.
     */
    protected static ResourceLocation save(String name) {
        return SlApis.loadResource(name);
    }

    @Override
    protected void buildRecipes(@NotNull RecipeOutput output) {
        SlCraftingRecipeGen.addRecipes(output);
    }
}
