/*
 * Adapts a boolean recipe flag for KubeJS scripts and stores it in JSON under the "superheated"
 * key. On reading, a missing key means false; on writing, the key is kept only for true, so a
 * false value and an absent key give the same JSON.
 */
package dev.obnedor.steam_letters.compat.kubejs.recipe.component;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.kubejs.recipe.component.BooleanComponent;
import dev.latvian.mods.kubejs.recipe.component.ComponentRole;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentValue;
import dev.latvian.mods.rhino.type.TypeInfo;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * 燃料是否为超加热锅燃料 (superheated)。
 * <p>
 * 该字段缺省时等同 false；写出时仅在为 true 时保留该键 (false 时移除该键) 。
 */
public class FuelSuperheatedComponent implements RecipeComponent<Boolean> {

    @Override
    public @NotNull TypeInfo typeInfo() {
        return BooleanComponent.BOOLEAN.typeInfo();
    }

    /**
     * Marks the flag as neither an input nor an output of the recipe.
     */
    public @NotNull ComponentRole role() {
        return ComponentRole.OTHER;
    }

    @Override
    public @NotNull Codec<Boolean> codec() {
        // False is still encoded here; only writeToJson drops the key for false.
        return Codec.BOOL;
    }

    @Override
    public @NotNull Boolean wrap(@NotNull RecipeScriptContext cx, @Nullable Object from) {
        // Null becomes false here, so the built-in boolean wrapper only ever receives a non-null
        // value.
        return from == null ? Boolean.FALSE : BooleanComponent.BOOLEAN.wrap(cx, from);
    }

    @Override
    public void writeToJson(@NotNull KubeRecipe recipe, @NotNull RecipeComponentValue<Boolean> holder, @NotNull JsonObject json) {
        String key = "superheated";

        // Comparing against Boolean.TRUE also treats a null holder value as false, without
        // unboxing it.
        if (Boolean.TRUE.equals(holder.value)) {
            json.addProperty(key, true);
        } else {
            json.remove(key);
        }
    }

    @Override
    public void readFromJson(@NotNull KubeRecipe recipe, @NotNull RecipeComponentValue<Boolean> holder, @NotNull JsonObject json) {
        String key = "superheated";
        // Because of short-circuiting, a missing key yields false without calling get.
        holder.value = json.has(key) && json.get(key).getAsBoolean();
    }
}
