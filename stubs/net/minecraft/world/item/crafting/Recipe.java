// Stand-in for Minecraft's Recipe (net.minecraft.world.item.crafting): members the mod calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    // Dispatches on "type", the id of the recipe's serializer.
    @SuppressWarnings("unchecked")
    Codec<Recipe<?>> CODEC = Codec.of(recipe -> {
        JsonObject json = new JsonObject();
        json.addProperty("type", BuiltInRegistries.RECIPE_SERIALIZER.getKey(recipe.getSerializer()).toString());
        ((MapCodec<Recipe<?>>) recipe.getSerializer().codec()).write(recipe, json);
        return json;
    }, element -> {
        JsonObject json = Codec.object(element).deepCopy();
        ResourceLocation type = ResourceLocation.parse(json.remove("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
        // This throws on an unknown type, where Minecraft's dispatch codec gives an error result
        // instead.
        if (serializer == null) throw new JsonParseException("Unknown recipe serializer " + type);
        return serializer.codec().read(json);
    });

    boolean matches(T input, Level level);

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();
}
