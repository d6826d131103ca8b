// Stand-in for Minecraft's ShapelessRecipeBuilder (net.minecraft.data.recipes): builds a shapeless crafting recipe.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends CraftingRecipeBuilder<ShapelessRecipeBuilder> {
    private final ItemStack result;
    private final List<Ingredient> ingredients = new ArrayList<>();

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        super(category);
        this.result = new ItemStack(result.asItem(), count);
    }

    public static ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder requires(TagKey<Item> tag) {
        ingredients.add(Ingredient.of(tag));
        return this;
    }

    @Override
    protected Recipe<?> build(ResourceLocation id) {
        // Passes no recipe group, unlike the game's builder, which gives its group (empty when
        // unset) before the book category.
        return new ShapelessRecipe(category.craftingCategory, result, List.copyOf(ingredients));
    }
}
