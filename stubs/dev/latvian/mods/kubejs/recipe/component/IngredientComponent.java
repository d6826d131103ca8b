// Stand-in for KubeJS's IngredientComponent (dev.latvian.mods.kubejs.recipe.component): an item ingredient field from ids, "#tags" or items.
package dev.latvian.mods.kubejs.recipe.component;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.rhino.type.TypeInfo;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class IngredientComponent implements RecipeComponent<Ingredient> {
    public static final RecipeComponentType<Ingredient> INGREDIENT = RecipeComponentType.unit(
            ResourceLocation.fromNamespaceAndPath("kubejs", "ingredient"), type -> new IngredientComponent());

    @Override
    public Codec<Ingredient> codec() {
        return Ingredient.CODEC;
    }

    @Override
    public TypeInfo typeInfo() {
        return TypeInfo.of(Ingredient.class);
    }

    @Override
    public Ingredient wrap(RecipeScriptContext cx, Object from) {
        if (from instanceof Ingredient ingredient) return ingredient;
        if (from instanceof ItemLike item) return Ingredient.of(item);
        if (from instanceof JsonElement json && !json.isJsonPrimitive()) return Ingredient.CODEC.read(json);
        String s = from instanceof JsonElement json ? json.getAsString() : String.valueOf(from);
        if (s.startsWith("#")) return Ingredient.of(TagKey.create(Registries.ITEM, ResourceLocation.parse(s.substring(1))));
        ResourceLocation id = ResourceLocation.parse(s);
        if (!BuiltInRegistries.ITEM.containsKey(id)) throw new IllegalArgumentException("Unknown item '" + s + "'");
        return Ingredient.of(BuiltInRegistries.ITEM.get(id));
    }
}
