/*
 * Solid-fuel counterpart of FuelFluidComponent, holding a vanilla Ingredient. Script typing and
 * wrapping go to KubeJS's standard ingredient component. JSON uses the same one-element
 * "ingredients" array: writing clears the key and then encodes the value with
 * Ingredient.CODEC_NONEMPTY. Reading takes the first element through
 * FuelFluidComponent.firstIngredient and parses it with the same codec.
 */
package dev.obnedor.steam_letters.compat.kubejs.recipe.component;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import dev.obnedor.steam_letters.api.SlApis;
import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.IngredientComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentValue;
import dev.latvian.mods.rhino.type.TypeInfo;

import net.minecraft.world.item.crafting.Ingredient;

public class FuelItemComponent implements RecipeComponent<Ingredient> {
    public static final String JSON_KEY = "ingredients";

    /**
     * 固体燃料组件类型.
     */
    public static final RecipeComponentType<Ingredient> TYPE = RecipeComponentType.unit(
        SlApis.loadResource("fuel_item"),
        FuelItemComponent::new
    );

    /**
     * 单例实例.
     */
    public static final FuelItemComponent INSTANCE = (FuelItemComponent) TYPE.instance();

    /**
     * Cached delegate, so script input accepts whatever the standard ingredient component accepts
     * and is checked the same way.
     */
    private static final RecipeComponent<Ingredient> INGREDIENT = IngredientComponent.INGREDIENT.instance();

    private final RecipeComponentType<?> type;

    public FuelItemComponent(RecipeComponentType<?> type) {
        this.type = type;
    }

    public RecipeComponentType<?> type() {
        return type;
    }

    public Codec<Ingredient> codec() {
        // The non-empty codec makes encoding or parsing an empty ingredient fail, and getOrThrow
        // turns that into an exception.
        return Ingredient.CODEC_NONEMPTY;
    }

    @Override
    public TypeInfo typeInfo() {
        return INGREDIENT.typeInfo();
    }

    @Override
    public Ingredient wrap(RecipeScriptContext cx, Object from) {
        return INGREDIENT.wrap(cx, from);
    }

    public void writeToJson(KubeRecipe recipe, RecipeComponentValue<Ingredient> value, JsonObject json) {
        // Clearing first makes a null value remove the fuel entirely and keeps the array at
        // exactly one element.
        json.remove(JSON_KEY);

        if (value.value == null) {
            return;
        }

        JsonArray ingredients = new JsonArray();
        ingredients.add(codec().encodeStart(recipe.type.event.ops.json(), value.value).getOrThrow());
        json.add(JSON_KEY, ingredients);
    }

    public void readFromJson(KubeRecipe recipe, RecipeComponentValue<Ingredient> value, JsonObject json) {
        // Shares the fluid component's lookup, so a missing, non-array or empty "ingredients"
        // leaves the value untouched.
        JsonElement ingredient = FuelFluidComponent.firstIngredient(json);
        if (ingredient == null) {
            return;
        }

        value.value = codec().parse(recipe.type.event.ops.json(), ingredient).getOrThrow();
    }
}
