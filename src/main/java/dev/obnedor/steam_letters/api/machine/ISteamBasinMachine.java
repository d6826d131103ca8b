/*
 * Applies a basin recipe up to the machine's parallel count in one call, spends one round of steam
 * if at least one application succeeded, then syncs the basin and, if the recipe still matches,
 * keeps it for the next pass.
 */
package dev.obnedor.steam_letters.api.machine;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.basin.BasinRecipe;

import java.util.Optional;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;

public interface ISteamBasinMachine extends ISteamStorage {
    Recipe<?> getBasinRecipe();

    Optional<BasinBlockEntity> getBasin();

    <I extends RecipeInput> boolean matchBasinRecipe(Recipe<I> recipe);

    boolean continueWithPreviousRecipe();

    void sendData();

    default void onBasinRecipeApplied(int completedOperations) {
    }

    default void applyBasinRecipe() {
        Recipe<?> recipe = getBasinRecipe();
        if (recipe == null) {
            return;
        }
        Optional<BasinBlockEntity> optionalBasin = getBasin();
        int parallel = getParallel();
        // getParallel reports 0 when steam is short, so this guard also stops processing without
        // enough steam.
        if (optionalBasin.isEmpty() || parallel <= 0 || !optionalBasin.get().canContinueProcessing()) {
            return;
        }
        int completedOperations = 0;
        // Stops at the first failed apply; parallel 4 with inputs for only two batches gives
        // completedOperations 2.
        for (int i = 0; i < parallel; i++) {
            if (!BasinRecipe.apply(optionalBasin.get(), recipe)) {
                break;
            }
            completedOperations++;
        }
        if (completedOperations == 0) {
            return;
        }

        // Steam is spent once per call, not once per completed operation.
        consumeSteam();
        optionalBasin.get().inputTank.sendDataImmediately();
        optionalBasin.get().notifyChangeOfContents();
        onBasinRecipeApplied(completedOperations);
        if (matchBasinRecipe(recipe)) {
            continueWithPreviousRecipe();
            sendData();
        }
    }
}
