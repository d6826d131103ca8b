/*
 * Gives KubeJS scripts chainable setters for a burner recipe's burn time and superheated flag,
 * writing through the schema keys.
 */
package dev.obnedor.steam_letters.compat.kubejs.recipe;

import dev.obnedor.steam_letters.compat.kubejs.recipe.schema.BurnerSchema;
import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.typings.Info;

public class BurnerRecipeJS extends KubeRecipe {
    @Info("Set burn duration in ticks.")
    public BurnerRecipeJS time(int time) {
        return setValue(BurnerSchema.TIME, time);
    }

    @Info("Set burn duration in seconds.")
    public BurnerRecipeJS timeSeconds(int seconds) {
        // Seconds convert at 20 ticks each, so timeSeconds(3) stores 60 ticks.
        return time(20 * seconds);
    }

    @Info("Set burn duration by item count, with each item equivalent to 200 ticks.")
    public BurnerRecipeJS timeItem(int items) {
        // Items convert at 200 ticks each, so timeItem(2) stores 400 ticks.
        return time(200 * items);
    }

    /**
     * The no-argument form sets superheated to true.
     */
    public BurnerRecipeJS superheated() {
        return superheated(true);
    }

    public BurnerRecipeJS superheated(boolean superheated) {
        return setValue(BurnerSchema.SUPERHEATED, superheated);
    }

    @Override
    public <T> BurnerRecipeJS setValue(RecipeKey<T> key, T value) {
        super.setValue(key, value);
        return this;
    }
}
