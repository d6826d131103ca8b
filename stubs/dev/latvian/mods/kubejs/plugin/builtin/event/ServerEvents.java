// Stand-in for KubeJS's ServerEvents (dev.latvian.mods.kubejs.plugin.builtin.event): server script recipe handlers.
package dev.latvian.mods.kubejs.plugin.builtin.event;

import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ServerEvents {
    private static final List<Consumer<RecipesKubeEvent>> RECIPES = new ArrayList<>();

    public static void recipes(Consumer<RecipesKubeEvent> handler) {
        RECIPES.add(handler);
    }

    public static void post(RecipesKubeEvent event) {
        RECIPES.forEach(handler -> handler.accept(event));
    }
}
