// Stand-in for KubeJS's RecipeComponent (dev.latvian.mods.kubejs.recipe.component): converts and (de)serialises one recipe field.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.rhino.type.TypeInfo;

public interface RecipeComponent<T> {
    Codec<T> codec();

    TypeInfo typeInfo();

    T wrap(RecipeScriptContext cx, Object from);

    default RecipeKey<T> key(String name, ComponentRole role) {
        return new RecipeKey<>(this, name, role);
    }

    default void writeToJson(KubeRecipe recipe, RecipeComponentValue<T> value, JsonObject json) {
        if (value.value != null) {
            json.add(value.key.name, codec().write(value.value));
        }
    }

    default void readFromJson(KubeRecipe recipe, RecipeComponentValue<T> value, JsonObject json) {
        if (json.has(value.key.name)) {
            value.value = codec().read(json.get(value.key.name));
        }
    }
}
