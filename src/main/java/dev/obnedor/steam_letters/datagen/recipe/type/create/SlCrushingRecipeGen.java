/*
 * Adds one Create crushing recipe in the steam_letters namespace, turning the deepslate material
 * tag into tin nuggets through two chance outputs.
 */
package dev.obnedor.steam_letters.datagen.recipe.type.create;

import com.simibubi.create.api.data.recipe.CrushingRecipeGen;
import com.simibubi.create.content.decoration.palettes.AllPaletteStoneTypes;

import dev.obnedor.steam_letters.common.register.SlMaterials;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

public class SlCrushingRecipeGen extends CrushingRecipeGen {
    public SlCrushingRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "steam_letters");

        // Each output rolls on its own: a 0.375 chance of 2 nuggets plus a 0.1875 chance of 1
        // gives an average of 0.375×2 + 0.1875 = 0.9375 nuggets per item crushed.
        this.create("material/tin/nugget/deepslate",
                b -> b.output(0.375f, SlMaterials.TIN_NUGGET, 2)
                        .output(0.1875f, SlMaterials.TIN_NUGGET, 1)
                        .require(AllPaletteStoneTypes.DEEPSLATE.materialTag)
                        .duration(20));
    }
}
