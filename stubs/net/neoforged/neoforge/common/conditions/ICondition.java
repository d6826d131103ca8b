// Stand-in for NeoForge's ICondition (net.neoforged.neoforge.common.conditions): a load condition on data such as recipes.
package net.neoforged.neoforge.common.conditions;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public interface ICondition {
    @SuppressWarnings("unchecked")
    Codec<ICondition> CODEC = Codec.of(condition -> {
        JsonObject json = new JsonObject();
        json.addProperty("type", NeoForgeRegistries.CONDITION_SERIALIZERS.getKey(condition.codec()).toString());
        ((MapCodec<ICondition>) condition.codec()).write(condition, json);
        return json;
    }, element -> {
        JsonObject json = Codec.object(element);
        ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
        MapCodec<? extends ICondition> codec = NeoForgeRegistries.CONDITION_SERIALIZERS.get(type);
        if (codec == null) throw new JsonParseException("Unknown condition type " + type);
        return codec.read(json);
    });

    boolean test(IContext context);

    MapCodec<? extends ICondition> codec();

    interface IContext {
        IContext EMPTY = new IContext() {
            @Override
            public <T> Collection<Holder<T>> getTag(TagKey<T> key) {
                return List.of();
            }
        };

        <T> Collection<Holder<T>> getTag(TagKey<T> key);
    }
}
