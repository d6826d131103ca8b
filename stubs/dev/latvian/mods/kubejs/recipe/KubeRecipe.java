// Stand-in for KubeJS's KubeRecipe (dev.latvian.mods.kubejs.recipe): field values of one scripted recipe and its JSON.
package dev.latvian.mods.kubejs.recipe;

import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.recipe.component.RecipeComponentValue;

import java.util.LinkedHashMap;
import java.util.Map;

public class KubeRecipe {
    public RecipeTypeFunction type;
    public final Map<RecipeKey<?>, RecipeComponentValue<?>> values = new LinkedHashMap<>();
    public JsonObject json = new JsonObject();

    public <T> KubeRecipe setValue(RecipeKey<T> key, T value) {
        values.put(key, new RecipeComponentValue<>(key, value));
        return this;
    }

    @SuppressWarnings("unchecked")
    public JsonObject serialize() {
        json.addProperty("type", type.id.toString());
        for (RecipeComponentValue<?> value : values.values()) {
            RecipeComponentValue<Object> v = (RecipeComponentValue<Object>) value;
            ((RecipeKey<Object>) v.key).component.writeToJson(this, v, json);
        }
        return json;
    }
}
