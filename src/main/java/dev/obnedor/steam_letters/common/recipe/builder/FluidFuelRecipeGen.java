/*
 * Base for data generators that write fluid fuel recipes. Subclasses call recipe(name, transform);
 * the transform configures a FluidFuelBuilder that wraps a FuelRecipeBuilder, and unwrap then
 * records the superheated flag through a static call on FluidFuelRecipe before the wrapped builder
 * goes back to create. The type and builder come from the overrides, so every recipe made here is
 * generated for SlRecipeTypes.FLUID_FUEL.
 */
package dev.obnedor.steam_letters.common.recipe.builder;

import com.simibubi.create.api.data.recipe.BaseRecipeProvider;
import com.simibubi.create.api.data.recipe.ProcessingRecipeGen;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;
import dev.obnedor.steam_letters.common.recipe.type.FuelRecipeParams;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;

import java.util.concurrent.CompletableFuture;
import java.util.function.UnaryOperator;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.jetbrains.annotations.NotNull;

public abstract class FluidFuelRecipeGen extends ProcessingRecipeGen<FuelRecipeParams, FluidFuelRecipe, FuelRecipeBuilder<FluidFuelRecipe>> {
    protected FluidFuelRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String defaultNamespace) {
        super(output, registries, defaultNamespace);
    }

    @Override
    protected @NotNull IRecipeTypeInfo getRecipeType() {
        return SlRecipeTypes.FLUID_FUEL;
    }

    @Override
    protected FuelRecipeBuilder<FluidFuelRecipe> getBuilder(ResourceLocation id) {
        // FluidFuelRecipe::new serves as the factory, so the builder constructs FluidFuelRecipe
        // instances, each starting from fresh FuelRecipeParams.
        return new FuelRecipeBuilder<>(FluidFuelRecipe::new, id);
    }

    /**
     * A new wrapper is made per recipe, so superheated starts false each time; the flag taken is
     * the one on the wrapper the transform returns.
     */
    protected BaseRecipeProvider.GeneratedRecipe recipe(String name, @NotNull UnaryOperator<FluidFuelBuilder> transform) {
        return this.create(name, builder -> transform.apply(new FluidFuelBuilder(builder)).unwrap());
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class FluidFuelBuilder {
        private final FuelRecipeBuilder<FluidFuelRecipe> builder;
        /**
         * Kept outside the params; it reaches the recipe only through unwrap.
         */
        private boolean superheated;

        private FluidFuelBuilder(@NotNull FuelRecipeBuilder<FluidFuelRecipe> builder) {
            this.builder = builder;
        }

        public FluidFuelBuilder fluid(Fluid fluid) {
            // Each fluid ingredient asks for one bucket, FluidType.BUCKET_VOLUME (1000 mB).
            return this.ingredient(SizedFluidIngredient.of(fluid, FluidType.BUCKET_VOLUME));
        }

        public FluidFuelBuilder fluid(ResourceLocation fluid) {
            return this.fluid(BuiltInRegistries.FLUID.get(fluid));
        }

        public FluidFuelBuilder fluid(String fluid) {
            // ResourceLocation.parse defaults a missing namespace to minecraft, so "water" means
            // minecraft:water; malformed strings throw.
            return this.fluid(BuiltInRegistries.FLUID.get(ResourceLocation.parse(fluid)));
        }

        public FluidFuelBuilder fluidTag(TagKey<Fluid> tag) {
            return this.ingredient(SizedFluidIngredient.of(tag, FluidType.BUCKET_VOLUME));
        }

        public FluidFuelBuilder fluidTag(ResourceLocation tag) {
            return this.fluidTag(FluidTags.create(tag));
        }

        public FluidFuelBuilder fluidTag(String tag) {
            return this.fluidTag(FluidTags.create(ResourceLocation.parse(tag)));
        }

        private FluidFuelBuilder ingredient(@NotNull SizedFluidIngredient ingredient) {
            this.builder.withFluidIngredients(ingredient);
            return this;
        }

        public FluidFuelBuilder time(int ticks) {
            this.builder.duration(ticks);
            return this;
        }

        public FluidFuelBuilder timeSeconds(int seconds) {
            // 20 ticks per second: timeSeconds(5) gives 100 ticks. The int product wraps for
            // values above 107374182.
            return this.time(seconds * 20);
        }

        public FluidFuelBuilder superheated(boolean superheated) {
            this.superheated = superheated;
            return this;
        }

        public FluidFuelBuilder superheated() {
            this.superheated = true;
            return this;
        }

        /**
         * Load conditions pass straight to the wrapped builder and end up on the generated recipe.
         */
        public FluidFuelBuilder whenModLoaded(@NotNull String modid) {
            this.builder.whenModLoaded(modid);
            return this;
        }

        public FluidFuelBuilder whenModMissing(@NotNull String modid) {
            this.builder.whenModMissing(modid);
            return this;
        }

        public FluidFuelBuilder withCondition(@NotNull ICondition condition) {
            this.builder.withCondition(condition);
            return this;
        }

        private FuelRecipeBuilder<FluidFuelRecipe> unwrap() {
            // Called only after the whole transform has run, so the last superheated call wins;
            // false is passed too rather than skipped.
            FluidFuelRecipe.markNextSuperheated(this.superheated);
            return this.builder;
        }
    }
}
