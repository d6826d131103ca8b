/*
 * Base for data generators that write solid fuel recipes. Subclasses call recipe(name, transform);
 * the transform configures a SolidFuelBuilder that wraps a FuelRecipeBuilder, and unwrap then
 * records the superheated flag through a static call on SolidFuelRecipe before the wrapped builder
 * goes back to create. The type and builder come from the overrides, so every recipe made here is
 * generated for SlRecipeTypes.SOLID_FUEL.
 */
package dev.obnedor.steam_letters.common.recipe.builder;

import com.simibubi.create.api.data.recipe.BaseRecipeProvider;
import com.simibubi.create.api.data.recipe.ProcessingRecipeGen;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import dev.obnedor.steam_letters.common.recipe.type.FuelRecipeParams;
import dev.obnedor.steam_letters.common.recipe.type.SolidFuelRecipe;
import dev.obnedor.steam_letters.common.register.SlRecipeTypes;

import java.util.concurrent.CompletableFuture;
import java.util.function.UnaryOperator;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.conditions.ICondition;

import org.jetbrains.annotations.NotNull;

public abstract class SolidFuelRecipeGen extends ProcessingRecipeGen<FuelRecipeParams, SolidFuelRecipe, FuelRecipeBuilder<SolidFuelRecipe>> {
    protected SolidFuelRecipeGen(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String defaultNamespace) {
        super(output, registries, defaultNamespace);
    }

    @Override
    protected @NotNull IRecipeTypeInfo getRecipeType() {
        return SlRecipeTypes.SOLID_FUEL;
    }

    @Override
    protected FuelRecipeBuilder<SolidFuelRecipe> getBuilder(ResourceLocation id) {
        // SolidFuelRecipe::new serves as the factory, so the builder constructs SolidFuelRecipe
        // instances, each starting from fresh FuelRecipeParams.
        return new FuelRecipeBuilder<>(SolidFuelRecipe::new, id);
    }

    /**
     * A new wrapper is made per recipe, so superheated starts false each time; the flag taken is
     * the one on the wrapper the transform returns.
     */
    protected BaseRecipeProvider.GeneratedRecipe recipe(String name, @NotNull UnaryOperator<SolidFuelBuilder> transform) {
        return this.create(name, builder -> transform.apply(new SolidFuelBuilder(builder)).unwrap());
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class SolidFuelBuilder {
        private final FuelRecipeBuilder<SolidFuelRecipe> builder;
        /**
         * Kept outside the params; it reaches the recipe only through unwrap.
         */
        private boolean superheated;

        private SolidFuelBuilder(@NotNull FuelRecipeBuilder<SolidFuelRecipe> builder) {
            this.builder = builder;
        }

        public SolidFuelBuilder item(ItemLike item) {
            return this.ingredient(Ingredient.of(item));
        }

        public SolidFuelBuilder item(ResourceLocation item) {
            return this.item(BuiltInRegistries.ITEM.get(item));
        }

        public SolidFuelBuilder item(String item) {
            // ResourceLocation.parse defaults a missing namespace to minecraft, so "coal" means
            // minecraft:coal; malformed strings throw.
            return this.item(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item)));
        }

        public SolidFuelBuilder itemTag(TagKey<Item> tag) {
            // A tag ingredient matches any item in the tag, so one recipe can cover a whole family
            // of fuels.
            return this.ingredient(Ingredient.of(tag));
        }

        public SolidFuelBuilder itemTag(ResourceLocation tag) {
            return this.itemTag(ItemTags.create(tag));
        }

        public SolidFuelBuilder itemTag(String tag) {
            return this.itemTag(ItemTags.create(ResourceLocation.parse(tag)));
        }

        /**
         * Public here, unlike in the fluid builder, so callers can pass any prebuilt Ingredient
         * directly.
         */
        public SolidFuelBuilder ingredient(@NotNull Ingredient ingredient) {
            this.builder.withItemIngredients(ingredient);
            return this;
        }

        public SolidFuelBuilder time(int ticks) {
            this.builder.duration(ticks);
            return this;
        }

        public SolidFuelBuilder timeSeconds(int seconds) {
            // 20 ticks per second: timeSeconds(5) gives 100 ticks. The int product wraps for
            // values above 107374182.
            return this.time(seconds * 20);
        }

        public SolidFuelBuilder timeItem(int items) {
            // 200 ticks per item: timeItem(3) gives 600 ticks. The int product wraps for values
            // above 10737418.
            return this.time(items * 200);
        }

        public SolidFuelBuilder superheated(boolean superheated) {
            this.superheated = superheated;
            return this;
        }

        public SolidFuelBuilder superheated() {
            this.superheated = true;
            return this;
        }

        /**
         * Load conditions pass straight to the wrapped builder and end up on the generated recipe.
         */
        public SolidFuelBuilder whenModLoaded(@NotNull String modid) {
            this.builder.whenModLoaded(modid);
            return this;
        }

        public SolidFuelBuilder whenModMissing(@NotNull String modid) {
            this.builder.whenModMissing(modid);
            return this;
        }

        public SolidFuelBuilder withCondition(@NotNull ICondition condition) {
            this.builder.withCondition(condition);
            return this;
        }

        private FuelRecipeBuilder<SolidFuelRecipe> unwrap() {
            // Called only after the whole transform has run, so the last superheated call wins;
            // false is passed too rather than skipped.
            SolidFuelRecipe.markNextSuperheated(this.superheated);
            return this.builder;
        }
    }
}
