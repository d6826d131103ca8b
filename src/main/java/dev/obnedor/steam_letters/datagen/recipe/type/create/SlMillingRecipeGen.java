/*
 * Adds one Create milling recipe that turns the deepslate material tag into tin nuggets, using the
 * same recipe path as the crushing recipe but lower chances.
 */
package dev.obnedor.steam_letters.datagen.recipe.type.create;

import com.simibubi.create.api.data.recipe.MillingRecipeGen;
import com.simibubi.create.content.decoration.palettes.AllPaletteStoneTypes;

import dev.obnedor.steam_letters.common.register.SlMaterials;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

public class SlMillingRecipeGen extends MillingRecipeGen {
    public SlMillingRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "steam_letters");

        // Expected yield is 0.25×2 + 0.125 = 0.625 nuggets per item, against 0.9375 for the
        // crushing recipe of the same name.
        this.create("material/tin/nugget/deepslate",
                b -> b.output(0.25f, SlMaterials.TIN_NUGGET, 2)
                        .output(0.125f, SlMaterials.TIN_NUGGET, 1)
                        .require(AllPaletteStoneTypes.DEEPSLATE.materialTag)
                        .duration(20));
    }
}
