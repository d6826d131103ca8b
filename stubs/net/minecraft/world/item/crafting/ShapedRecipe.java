// Stand-in for Minecraft's ShapedRecipe (net.minecraft.world.item.crafting): a pattern of ingredients, mirrored or not.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapedRecipe(String category, Map<Character, Ingredient> key, List<String> pattern, ItemStack result) implements CraftingRecipe {
    public static final MapCodec<ShapedRecipe> CODEC = MapCodec.of((recipe, json) -> {
        json.addProperty("category", recipe.category);
        JsonObject key = new JsonObject();
        recipe.key.forEach((symbol, ingredient) -> key.add(String.valueOf(symbol), Ingredient.CODEC.write(ingredient)));
        json.add("key", key);
        JsonArray pattern = new JsonArray();
        recipe.pattern.forEach(pattern::add);
        json.add("pattern", pattern);
        json.add("result", ItemStack.CODEC.write(recipe.result));
    }, json -> {
        Map<Character, Ingredient> key = new LinkedHashMap<>();
        Codec.object(json.get("key")).entrySet().forEach(entry -> key.put(entry.getKey().charAt(0), Ingredient.CODEC_NONEMPTY.read(entry.getValue())));
        List<String> pattern = Codec.STRING.listOf().read(json.get("pattern"));
        for (String row : pattern) {
            for (char symbol : row.toCharArray()) {
                // Only undefined symbols are rejected here, while Minecraft's pattern parsing also
                // rejects key symbols the pattern never uses, keys longer than one character and a
                // space used as a key.
                if (symbol != ' ' && !key.containsKey(symbol)) throw new JsonParseException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
            }
        }
        return new ShapedRecipe(json.has("category") ? json.get("category").getAsString() : "misc", key, pattern,
                ItemStack.CODEC.read(json.get("result")));
    });

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int width = pattern.getFirst().length();
        // Every offset that fits is tried here, while Minecraft compares the pattern with the
        // input trimmed to its used cells, so the sizes must be equal.
        for (int x = 0; x <= input.width() - width; x++) {
            for (int y = 0; y <= input.height() - pattern.size(); y++) {
                if (matches(input, x, y, false) || matches(input, x, y, true)) return true;
            }
        }
        return false;
    }

    private boolean matches(CraftingInput input, int offsetX, int offsetY, boolean mirrored) {
        int width = pattern.getFirst().length();
        for (int x = 0; x < input.width(); x++) {
            for (int y = 0; y < input.height(); y++) {
                int px = mirrored ? width - 1 - (x - offsetX) : x - offsetX;
                int py = y - offsetY;
                boolean inside = x >= offsetX && x < offsetX + width && py >= 0 && py < pattern.size();
                char symbol = inside ? pattern.get(py).charAt(px) : ' ';
                ItemStack stack = input.getItem(x, y);
                if (symbol == ' ' ? !stack.isEmpty() : !key.get(symbol).test(stack)) return false;
            }
        }
        return true;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }
}
