/*
 * Adds two Create item-application recipes that turn a copper casing into a bronze casing. One
 * uses a bronze ingot and the other a bronze plate. Each needs a separate recipe name because both
 * produce the same output.
 */
package dev.obnedor.steam_letters.datagen.recipe.type.create;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.api.data.recipe.ItemApplicationRecipeGen;

import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

public class SlItemApplicationRecipeGen extends ItemApplicationRecipeGen {
    public SlItemApplicationRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "steam_letters");

        // The first require is the copper casing being worked on, and the second is the item
        // applied to it. The two recipes differ only in that second ingredient.
        this.create("bronze_casing_ingot",
                b -> b.require(AllBlocks.COPPER_CASING)
                        .require(SlItemTags.BRONZE_INGOT)
                        .output(SlBlocks.BRONZE_CASING));

        this.create("bronze_casing_plate",
                b -> b.require(AllBlocks.COPPER_CASING)
                        .require(SlItemTags.BRONZE_PLATES)
                        .output(SlBlocks.BRONZE_CASING));
    }
}
