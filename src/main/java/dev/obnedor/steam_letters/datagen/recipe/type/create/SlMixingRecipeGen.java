/*
 * Adds one Create mixing recipe for bronze ingots, with copper, tin and a heat requirement.
 */
package dev.obnedor.steam_letters.datagen.recipe.type.create;

import com.simibubi.create.api.data.recipe.MixingRecipeGen;
import com.simibubi.create.content.processing.recipe.HeatCondition;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.Tags;

public class SlMixingRecipeGen extends MixingRecipeGen {
    public SlMixingRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "steam_letters");

        // A block lambda is used because SlApis.require adds ingredients to b as a separate
        // statement, and the lambda must then return the builder.
        this.create("material/bronze/ingot",
                b -> {
                    // Three copper ingots as separate ingredients
                    SlApis.require(b, Tags.Items.INGOTS_COPPER, 3);
                    // Together with the three copper ingots added above, one tin ingot gives four
                    // bronze ingots, a one-to-one ratio of inputs to outputs. It only mixes when
                    // the basin is heated.
                    return b.output(SlMaterials.BRONZE_INGOT, 4)
                            .require(SlItemTags.TIN_INGOT)
                            .requiresHeat(HeatCondition.HEATED);
                });
    }
}
