// Stand-in for KubeJS's BooleanComponent (dev.latvian.mods.kubejs.recipe.component): a true/false recipe field.
package dev.latvian.mods.kubejs.recipe.component;

import com.mojang.serialization.Codec;

import dev.latvian.mods.kubejs.recipe.RecipeScriptContext;
import dev.latvian.mods.rhino.type.TypeInfo;

public class BooleanComponent implements RecipeComponent<Boolean> {
    public static final BooleanComponent BOOLEAN = new BooleanComponent();

    @Override
    public Codec<Boolean> codec() {
        return Codec.BOOL;
    }

    @Override
    public TypeInfo typeInfo() {
        return TypeInfo.of(Boolean.class);
    }

    @Override
    public Boolean wrap(RecipeScriptContext cx, Object from) {
        return from instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(from));
    }
}
