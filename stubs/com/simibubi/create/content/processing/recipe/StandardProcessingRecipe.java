// Stand-in for Create's StandardProcessingRecipe (com.simibubi.create.content.processing.recipe): processing recipes on plain params, with their serializer and builder.
package com.simibubi.create.content.processing.recipe;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;

public abstract class StandardProcessingRecipe<I extends RecipeInput> extends ProcessingRecipe<I, ProcessingRecipeParams> {
    public StandardProcessingRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeParams params) {
        super(typeInfo, params);
    }

    public static class Serializer<R extends ProcessingRecipe<?, ProcessingRecipeParams>> implements RecipeSerializer<R> {
        private final ProcessingRecipe.Factory<ProcessingRecipeParams, R> factory;
        private final MapCodec<R> codec;
        private final StreamCodec<RegistryFriendlyByteBuf, R> streamCodec;

        public Serializer(ProcessingRecipe.Factory<ProcessingRecipeParams, R> factory) {
            this.factory = factory;
            this.codec = ProcessingRecipe.codec(factory, ProcessingRecipeParams.CODEC);
            this.streamCodec = ProcessingRecipe.streamCodec(factory, ProcessingRecipeParams.STREAM_CODEC);
        }

        public ProcessingRecipe.Factory<ProcessingRecipeParams, R> factory() {
            return factory;
        }

        @Override
        public MapCodec<R> codec() {
            return codec;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, R> streamCodec() {
            return streamCodec;
        }
    }

    public static class Builder<R extends ProcessingRecipe<?, ProcessingRecipeParams>>
            extends ProcessingRecipeBuilder<ProcessingRecipeParams, R, Builder<R>> {
        public Builder(ProcessingRecipe.Factory<ProcessingRecipeParams, R> factory, ResourceLocation recipeId) {
            super(factory, recipeId);
        }

        @Override
        protected ProcessingRecipeParams createParams() {
            return new ProcessingRecipeParams();
        }

        @Override
        public Builder<R> self() {
            return this;
        }
    }
}
