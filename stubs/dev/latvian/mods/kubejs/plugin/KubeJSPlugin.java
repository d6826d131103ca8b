// Stand-in for KubeJS's KubeJSPlugin (dev.latvian.mods.kubejs.plugin): the hooks KubeJS calls on a mod's plugin.
package dev.latvian.mods.kubejs.plugin;

import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.script.BindingRegistry;

public interface KubeJSPlugin {
    default void registerBindings(BindingRegistry bindings) {
    }

    default void registerBuilderTypes(BuilderTypeRegistry registry) {
    }

    default void registerRecipeComponents(RecipeComponentTypeRegistry registry) {
    }

    default void registerRecipeSchemas(RecipeSchemaRegistry registry) {
    }
}
