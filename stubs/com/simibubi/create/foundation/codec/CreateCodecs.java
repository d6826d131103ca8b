// Stand-in for Create's CreateCodecs (com.simibubi.create.foundation.codec): shared codecs the mod uses.
package com.simibubi.create.foundation.codec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;
import net.neoforged.neoforge.fluids.crafting.TagFluidIngredient;

public class CreateCodecs {
    private static final String SINGLE = "neoforge:single";
    private static final String TAG = "neoforge:tag";

    public static final Codec<SizedFluidIngredient> FLAT_SIZED_FLUID_INGREDIENT_WITH_TYPE = MapCodec.<SizedFluidIngredient>of((sized, json) -> {
        json.addProperty("type", sized.ingredient() instanceof TagFluidIngredient ? TAG : SINGLE);
        SizedFluidIngredient.FLAT_CODEC.write(sized, json);
    }, json -> {
        String type = json.has("type") ? json.get("type").getAsString() : "";
        if (!type.equals(SINGLE) && !type.equals(TAG)) {
            throw new JsonParseException("Not a fluid ingredient: " + json);
        }
        JsonObject fields = json.deepCopy();
        fields.remove("type");
        return SizedFluidIngredient.FLAT_CODEC.read(fields);
    }).codec();
}
