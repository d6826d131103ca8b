/*
 * Declares fluid fuel recipes for the steam_letters namespace, all inside the constructor. Each
 * recipe call takes a recipe path and a lambda that sets up a builder: the fluid or fluid tag
 * burned, a burn time, an optional superheated flag and a load condition. Lava uses a vanilla tag
 * and has no condition. Every compat entry has one: blazing blood requires the tconstruct mod to
 * be loaded, and each c: tag fluid uses a HasFluidCondition built from the same tag string it
 * burns. That keeps each compat recipe tied to the fluid it refers to.
 */
package dev.obnedor.steam_letters.datagen.recipe.type;

import dev.obnedor.steam_letters.common.recipe.builder.FluidFuelRecipeGen;
import dev.obnedor.steam_letters.common.recipe.conditions.HasFluidCondition;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.FluidTags;

import slimeknights.tconstruct.fluids.TinkerFluids;

public class SlFluidFuelRecipeGen extends FluidFuelRecipeGen {
    public SlFluidFuelRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The third argument is the namespace given to every recipe declared below.
        super(output, registries, "steam_letters");

        this.recipe("lava",
                b -> b.fluidTag(FluidTags.LAVA)
                        .timeSeconds(30));

        // TinkerFluids.blazingBlood.get() is evaluated while this constructor runs, so that mod's
        // classes must be present when data generation runs, even though the recipe is gated by
        // whenModLoaded.
        this.recipe("compat/blazing_blood",
                b -> b.fluid(TinkerFluids.blazingBlood.get())
                        .timeSeconds(60)
                        .superheated()
                        .whenModLoaded("tconstruct"));

        // Oil and crude oil are separate tags with the same 45-second time, so each needs its own
        // entry and its own matching condition.
        this.recipe("compat/oil",
                b -> b.fluidTag("c:oil")
                        .timeSeconds(45)
                        .withCondition(HasFluidCondition.ofTag("c:oil")));

        this.recipe("compat/crude_oil",
                b -> b.fluidTag("c:crude_oil")
                        .timeSeconds(45)
                        .withCondition(HasFluidCondition.ofTag("c:crude_oil")));

        this.recipe("compat/creosote",
                b -> b.fluidTag("c:creosote")
                        .timeSeconds(40)
                        .withCondition(HasFluidCondition.ofTag("c:creosote")));

        // Uses time(2000) rather than timeSeconds, so 2000 is in whatever unit time takes, not
        // seconds like the neighbouring entries.
        this.recipe("compat/biodiesel",
                b -> b.fluidTag("c:biodiesel")
                        .time(2000)
                        .superheated()
                        .withCondition(HasFluidCondition.ofTag("c:biodiesel")));

        this.recipe("compat/bioethanol",
                b -> b.fluidTag("c:bioethanol")
                        .timeSeconds(120)
                        .superheated()
                        .withCondition(HasFluidCondition.ofTag("c:bioethanol")));

        this.recipe("compat/diesel",
                b -> b.fluidTag("c:diesel")
                        .timeSeconds(200)
                        .superheated()
                        .withCondition(HasFluidCondition.ofTag("c:diesel")));

        this.recipe("compat/gasoline",
                b -> b.fluidTag("c:gasoline")
                        .timeSeconds(200)
                        .superheated()
                        .withCondition(HasFluidCondition.ofTag("c:gasoline")));

        this.recipe("compat/plantoil",
                b -> b.fluidTag("c:plantoil")
                        .timeSeconds(25)
                        .withCondition(HasFluidCondition.ofTag("c:plantoil")));

        // Ethanol gets the same 200 seconds as diesel and gasoline but is not marked superheated,
        // unlike bioethanol above.
        this.recipe("compat/ethanol",
                b -> b.fluidTag("c:ethanol")
                        .timeSeconds(200)
                        .withCondition(HasFluidCondition.ofTag("c:ethanol")));
    }
}
