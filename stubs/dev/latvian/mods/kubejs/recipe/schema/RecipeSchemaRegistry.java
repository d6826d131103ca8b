// Stand-in for KubeJS's RecipeSchemaRegistry (dev.latvian.mods.kubejs.recipe.schema): recipe namespaces by name.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecipeSchemaRegistry {
    public final Map<String, RecipeNamespace> namespaces = new LinkedHashMap<>();

    public RecipeNamespace namespace(String namespace) {
        return namespaces.computeIfAbsent(namespace, RecipeNamespace::new);
    }
}
