/*
 * Integer component for a burner recipe's burn time, stored as a top-level "processing_time"
 * number rather than inside the ingredients array. Script-side typing and conversion go to
 * KubeJS's integer number component. Reading falls back to 0 when the key is absent, which matches
 * the optional(0) default BurnerSchema gives its time key.
 */
package dev.obnedor.steam_letters.compat.kubejs.recipe.component;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import dev.obnedor.steam_letters.api.SlApis;
import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.NumberComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentType;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentValue;
import dev.latvian.mods.rhino.type.TypeInfo;

public class FuelTimeComponent implements RecipeComponent<Integer> {
    public static final String JSON_KEY = "processing_time";

    /**
     * 燃烧时长组件类型.
     */
    public static final RecipeComponentType<Integer> TYPE = RecipeComponentType.unit(
        SlApis.loadResource("fuel_time"),
        FuelTimeComponent::new
    );

    public static final FuelTimeComponent INSTANCE = (FuelTimeComponent) TYPE.instance();

    private final RecipeComponentType<?> type;

    public FuelTimeComponent(RecipeComponentType<?> type) {
        this.type = type;
    }

    public RecipeComponentType<?> type() {
        return type;
    }

    /**
     * Codec.INT is the codec the framework uses for this component's values.
     */
    public Codec<Integer> codec() {
        return Codec.INT;
    }

    @Override
    public TypeInfo typeInfo() {
        return NumberComponent.INT.typeInfo();
    }

    @Override
    public Integer wrap(RecipeScriptContext cx, Object from) {
        return NumberComponent.INT.wrap(cx, from);
    }

    public void writeToJson(KubeRecipe recipe, RecipeComponentValue<Integer> value, JsonObject json) {
        if (value.value == null) {
            return;
        }
        // A null value writes nothing and does not remove an existing "processing_time" property.
        json.addProperty(JSON_KEY, value.value);
    }

    public void readFromJson(KubeRecipe recipe, RecipeComponentValue<Integer> value, JsonObject json) {
        // Gson's getAsInt throws if the property is not a number; an absent key gives 0, for
        // example {} reads as 0.
        value.value = json.has(JSON_KEY) ? json.get(JSON_KEY).getAsInt() : 0;
    }
}
