/*
 * Adds one Create pressing recipe that turns any item in the bronze ingot tag into a bronze plate.
 */
package dev.obnedor.steam_letters.datagen.recipe.type.create;

import com.simibubi.create.api.data.recipe.PressingRecipeGen;

import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

public class SlPressRecipeGen extends PressingRecipeGen {
    public SlPressRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "steam_letters");

        // Output has no count argument, so the press gives one plate per ingot.
        this.create("material/bronze/plate",
                b -> b.output(SlMaterials.BRONZE_PLATE)
                        .require(SlItemTags.BRONZE_INGOT));
    }
}
