// Stand-in for KubeJS's RecipeComponentTypeRegistry (dev.latvian.mods.kubejs.recipe.component): component types by id.
package dev.latvian.mods.kubejs.recipe.component;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RecipeComponentTypeRegistry {
    public final Map<ResourceLocation, RecipeComponentType<?>> types = new LinkedHashMap<>();

    public void register(RecipeComponentType<?> type) {
        types.put(type.id, type);
    }
}
