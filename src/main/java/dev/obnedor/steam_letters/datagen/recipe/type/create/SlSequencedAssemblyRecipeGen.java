/*
 * Declares Create sequenced assembly recipes for the steam mechanism and the superheated steam
 * component. Each has a steam variant and a superheated steam variant. Each builder names a
 * starting item, the incomplete item it turns into between steps, the finished output, a loop
 * count and an ordered list of steps. The steps run in the order added, and the whole list repeats
 * once per loop, so totals are per-step costs multiplied by the loop count.
 */
package dev.obnedor.steam_letters.datagen.recipe.type.create;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.api.data.recipe.SequencedAssemblyRecipeGen;
import com.simibubi.create.content.fluids.transfer.FillingRecipe;
import com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe;

import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.tags.SlFluidTags;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;

public class SlSequencedAssemblyRecipeGen extends SequencedAssemblyRecipeGen {
    public SlSequencedAssemblyRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "steam_letters");

        // Over 2 loops, each with one cogwheel deployed and 500 mB of steam filled, one bronze
        // plate uses 2 cogwheels and 1000 mB of steam. The 120 is the weight of the only output,
        // so the mechanism is always the result.
        this.create("steam_mechanism_1", b -> b.require(SlMaterials.BRONZE_PLATE)
                .transitionTo(SlItems.INCOMPLETE_STEAM_MECHANISM)
                .addOutput(SlItems.STEAM_MECHANISM, 120)
                .loops(2)
                .addStep(DeployerApplicationRecipe::new, r -> r.require(AllBlocks.COGWHEEL))
                .addStep(FillingRecipe::new, r -> r.require(SlFluidTags.STEAM, 500)));

        // Same as above with superheated steam: 2 loops × 125 mB uses 250 mB, instead of 1000 mB
        // of plain steam.
        this.create("steam_mechanism_2", b -> b.require(SlMaterials.BRONZE_PLATE)
                .transitionTo(SlItems.INCOMPLETE_STEAM_MECHANISM)
                .addOutput(SlItems.STEAM_MECHANISM, 120)
                .loops(2)
                .addStep(DeployerApplicationRecipe::new, r -> r.require(AllBlocks.COGWHEEL))
                .addStep(FillingRecipe::new, r -> r.require(SlFluidTags.SUPERHEATED_STEAM, 125)));

        // Starts from any item in the bronze plates tag and, over 2 loops of mechanism, 500 mB of
        // steam and a plate, uses 2 mechanisms, 1000 mB of steam and 2 more plates.
        this.create("sh_steam_component_1", b -> b.require(SlItemTags.BRONZE_PLATES)
                .transitionTo(SlItems.INCOMPLETE_SH_STEAM_COMPONENT)
                .addOutput(SlItems.SH_STEAM_COMPONENT, 1)
                .loops(2)
                .addStep(DeployerApplicationRecipe::new, r -> r.require(SlItems.STEAM_MECHANISM))
                .addStep(FillingRecipe::new, r -> r.require(SlFluidTags.STEAM, 500))
                .addStep(DeployerApplicationRecipe::new, r -> r.require(SlItemTags.BRONZE_PLATES)));

        // The superheated variant also runs only 1 loop, so it uses 1 mechanism, 125 mB of
        // superheated steam and 1 extra plate.
        this.create("sh_steam_component_2", b -> b.require(SlItemTags.BRONZE_PLATES)
                .transitionTo(SlItems.INCOMPLETE_SH_STEAM_COMPONENT)
                .addOutput(SlItems.SH_STEAM_COMPONENT, 1)
                .loops(1)
                .addStep(DeployerApplicationRecipe::new, r -> r.require(SlItems.STEAM_MECHANISM))
                .addStep(FillingRecipe::new, r -> r.require(SlFluidTags.SUPERHEATED_STEAM, 125))
                .addStep(DeployerApplicationRecipe::new, r -> r.require(SlItemTags.BRONZE_PLATES)));
    }
}
