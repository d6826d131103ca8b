// Stand-in for KubeJS's NumberComponent (dev.latvian.mods.kubejs.recipe.component): a numeric recipe field.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.rhino.type.TypeInfo;

import java.util.function.Function;

public class NumberComponent<T extends Number> implements RecipeComponent<T> {
    public static final NumberComponent<Integer> INT = new NumberComponent<>(Integer.class, Codec.INT, Number::intValue);

    private final Class<T> type;
    private final Codec<T> codec;
    private final Function<Number, T> convert;

    private NumberComponent(Class<T> type, Codec<T> codec, Function<Number, T> convert) {
        this.type = type;
        this.codec = codec;
        this.convert = convert;
    }

    @Override
    public Codec<T> codec() {
        return codec;
    }

    @Override
    public TypeInfo typeInfo() {
        return TypeInfo.of(type);
    }

    @Override
    public T wrap(RecipeScriptContext cx, Object from) {
        return convert.apply(from instanceof Number n ? n : Double.parseDouble(String.valueOf(from).trim()));
    }
}
