// Stand-in for Minecraft's ShapelessRecipe (net.minecraft.world.item.crafting): ingredients in any arrangement.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapelessRecipe(String category, ItemStack result, List<Ingredient> ingredients) implements CraftingRecipe {
    /**
     * Any number of ingredients is read here, while Minecraft's codec rejects an empty list and
     * more than nine ingredients.
     */
    public static final MapCodec<ShapelessRecipe> CODEC = MapCodec.of((recipe, json) -> {
        json.addProperty("category", recipe.category);
        json.add("ingredients", Ingredient.CODEC_NONEMPTY.listOf().write(recipe.ingredients));
        json.add("result", ItemStack.CODEC.write(recipe.result));
    }, json -> new ShapelessRecipe(json.has("category") ? json.get("category").getAsString() : "misc",
            ItemStack.CODEC.read(json.get("result")), Ingredient.CODEC_NONEMPTY.listOf().read(json.get("ingredients"))));

    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> stacks = input.items().stream().filter(stack -> !stack.isEmpty()).toList();
        return stacks.size() == ingredients.size() && assign(new ArrayList<>(stacks), 0);
    }

    // Tries each remaining stack for the ingredient at the index, backtracking on a dead end.
    private boolean assign(List<ItemStack> remaining, int index) {
        if (index == ingredients.size()) return true;
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack stack = remaining.get(i);
            if (ingredients.get(index).test(stack)) {
                remaining.remove(i);
                if (assign(remaining, index + 1)) return true;
                remaining.add(i, stack);
            }
        }
        return false;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }
}
