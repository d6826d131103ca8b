package dev.obnedor.steam_letters.compat.kubejs.recipe.component;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import dev.latvian.mods.kubejs.recipe.RecipeJS;
import dev.latvian.mods.kubejs.recipe.component.BooleanComponent;
import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentValue;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * 燃料是否为超加热锅燃料 (superheated)。
 * <p>
 * 该字段缺省时等同 false；写出时仅在为 true 时保留该键 (false 时移除该键) 。
 */
public class FuelSuperheatedComponent implements RecipeComponent<Boolean> {

    @Override
    public @NotNull Class<?> componentClass() {
        return Boolean.class;
    }

    @Override
    public @NotNull ComponentRole role() {
        return ComponentRole.OTHER;
    }

    @Override
    public @NotNull JsonElement write(@NotNull RecipeJS recipe, @NotNull Boolean value) {
        // False is still written here; only writeToJson drops the key for false.
        return new JsonPrimitive(value);
    }

    @Override
    public @NotNull Boolean read(@NotNull RecipeJS recipe, @Nullable Object from) {
        // A null input, as from an absent field, reads as false; every other value goes through
        // the standard boolean parsing.
        return from == null ? Boolean.FALSE : BooleanComponent.BOOLEAN.read(recipe, from);
    }

    @Override
    public void writeToJson(@NotNull RecipeJS recipe, @NotNull RecipeComponentValue<Boolean> holder, @NotNull JsonObject json) {
        String key = "superheated";

        // A null holder value counts as false here, so it removes the key instead of throwing.
        if (Boolean.TRUE.equals(holder.value)) {
            json.addProperty(key, true);
        } else {
            json.remove(key);
        }
    }

    @Override
    public void readFromJson(@NotNull RecipeJS recipe, @NotNull RecipeComponentValue<Boolean> holder, @NotNull JsonObject json) {
        String key = "superheated";
        // A missing key gives false; an object or array value makes getAsBoolean throw.
        holder.value = json.has(key) && json.get(key).getAsBoolean();
    }
}
