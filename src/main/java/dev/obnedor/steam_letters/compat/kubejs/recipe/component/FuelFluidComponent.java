/*
 * Bridges a script-side FuelFluid and a recipe JSON that stores the fuel as a one-element
 * "ingredients" array. KubeJS calls wrap to turn script values into a FuelFluid. writeToJson turns
 * that value into a sized fluid ingredient through toSized and encodes it with Create's flat sized
 * fluid codec. readFromJson parses the first array element with the same codec and rebuilds the
 * FuelFluid from its inner ingredient. FuelItemComponent reuses the static firstIngredient helper,
 * so both fuel kinds read the same key.
 */
package dev.obnedor.steam_letters.compat.kubejs.recipe.component;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.simibubi.create.foundation.codec.CreateCodecs;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.compat.kubejs.recipe.FuelFluid;
import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentValue;
import dev.latvian.mods.rhino.type.TypeInfo;

import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class FuelFluidComponent implements RecipeComponent<FuelFluid> {
    /**
     * FuelItemComponent uses the same key, so a recipe JSON holds either an item or a fluid fuel
     * here, never both.
     */
    public static final String JSON_KEY = "ingredients";

    /**
     * 流体燃料组件类型.
     */
    public static final RecipeComponentType<FuelFluid> TYPE = RecipeComponentType.unit(
        SlApis.loadResource("fuel_fluid"),
        FuelFluidComponent::new
    );

    /**
     * 单例实例.
     */
    public static final FuelFluidComponent INSTANCE = (FuelFluidComponent) TYPE.instance();

    /**
     * Set by the factory given to RecipeComponentType.unit, so INSTANCE reports TYPE from type().
     */
    private final RecipeComponentType<?> type;

    public FuelFluidComponent(RecipeComponentType<?> type) {
        this.type = type;
    }

    public RecipeComponentType<?> type() {
        return type;
    }

    public Codec<FuelFluid> codec() {
        return FuelFluid.CODEC;
    }

    @Override
    public TypeInfo typeInfo() {
        return TypeInfo.of(FuelFluid.class);
    }

    @Override
    public FuelFluid wrap(RecipeScriptContext cx, Object from) {
        return FuelFluid.of(from);
    }

    public void writeToJson(KubeRecipe recipe, RecipeComponentValue<FuelFluid> value, JsonObject json) {
        // Removing first means a null value leaves no stale array behind, and a non-null value
        // always replaces the whole array rather than appending to it.
        json.remove(JSON_KEY);

        if (value.value == null) {
            return;
        }

        JsonArray ingredients = new JsonArray();
        // getOrThrow turns an encoding error into an exception instead of writing a partial array.
        ingredients.add(CreateCodecs.FLAT_SIZED_FLUID_INGREDIENT_WITH_TYPE
            .encodeStart(recipe.type.event.ops.json(), value.value.toSized())
            .getOrThrow());
        json.add(JSON_KEY, ingredients);
    }

    public void readFromJson(KubeRecipe recipe, RecipeComponentValue<FuelFluid> value, JsonObject json) {
        // A missing key, a non-array value or an empty array yields null, and the current value is
        // then left unchanged.
        JsonElement ingredient = firstIngredient(json);
        if (ingredient == null) {
            return;
        }

        SizedFluidIngredient parsed = CreateCodecs.FLAT_SIZED_FLUID_INGREDIENT_WITH_TYPE
            .parse(recipe.type.event.ops.json(), ingredient)
            .getOrThrow();
        // Only the inner ingredient is kept, so the amount carried by the parsed sized ingredient
        // does not reach the FuelFluid here.
        value.value = FuelFluid.fromIngredient(parsed.ingredient());
    }

    /**
     * 取出配方 {@code ingredients} 数组中的首项.
     *
     * @param json 配方 JSON
     * @return 首个输入元素; 不存在时返回 {@code null}
     */
    static JsonElement firstIngredient(JsonObject json) {
        // For example, {"ingredients": {}} and {"ingredients": []} both return null, while
        // {"ingredients": [a, b]} returns a and ignores b.
        JsonElement ingredients = json.get(JSON_KEY);
        if (ingredients == null || !ingredients.isJsonArray()) {
            return null;
        }
        JsonArray array = ingredients.getAsJsonArray();
        return array.isEmpty() ? null : array.get(0);
    }
}
