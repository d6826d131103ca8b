/*
 * Serializes fuel recipes of any processing-recipe subtype R. The constructor builds a map codec
 * for datapack JSON and a stream codec for network sync from one factory plus the FuelRecipeParams
 * codecs, and the accessors hand out those same instances.
 */
package dev.obnedor.steam_letters.common.recipe;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import dev.obnedor.steam_letters.common.recipe.type.FuelRecipeParams;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;

import org.jetbrains.annotations.NotNull;

public class FuelRecipeSerializer<R extends ProcessingRecipe<RecipeWrapper, FuelRecipeParams>> implements RecipeSerializer<R> {
    private final ProcessingRecipe.Factory<FuelRecipeParams, R> factory;
    private final MapCodec<R> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, R> streamCodec;

    /**
     * Both codecs are built once here from the given factory, so it must be ready when the
     * serializer is constructed; every later codec() or streamCodec() call reuses them.
     */
    public FuelRecipeSerializer(ProcessingRecipe.Factory<FuelRecipeParams, R> factory) {
        this.factory = factory;
        this.codec = ProcessingRecipe.codec(factory, FuelRecipeParams.CODEC);
        this.streamCodec = ProcessingRecipe.streamCodec(factory, FuelRecipeParams.STREAM_CODEC);
    }

    @Override
    public @NotNull MapCodec<R> codec() {
        return this.codec;
    }

    @Override
    public @NotNull StreamCodec<RegistryFriendlyByteBuf, R> streamCodec() {
        return this.streamCodec;
    }

    public ProcessingRecipe.Factory<FuelRecipeParams, R> factory() {
        return this.factory;
    }
}
