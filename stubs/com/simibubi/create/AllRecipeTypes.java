// Stand-in for Create's AllRecipeTypes (com.simibubi.create): Create's recipe types, each registered with its serializer.
package com.simibubi.create;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.fluids.transfer.FillingRecipe;
import com.simibubi.create.content.kinetics.crusher.CrushingRecipe;
import com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe;
import com.simibubi.create.content.kinetics.deployer.ManualApplicationRecipe;
import com.simibubi.create.content.kinetics.millstone.MillingRecipe;
import com.simibubi.create.content.kinetics.mixer.MixingRecipe;
import com.simibubi.create.content.kinetics.press.CompactingRecipe;
import com.simibubi.create.content.kinetics.press.PressingRecipe;
import com.simibubi.create.content.kinetics.saw.CuttingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.content.processing.recipe.StandardProcessingRecipe;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public enum AllRecipeTypes implements IRecipeTypeInfo {
    CRUSHING(standard(CrushingRecipe::new)),
    MILLING(standard(MillingRecipe::new)),
    MIXING(standard(MixingRecipe::new)),
    PRESSING(standard(PressingRecipe::new)),
    COMPACTING(standard(CompactingRecipe::new)),
    CUTTING(standard(CuttingRecipe::new)),
    FILLING(standard(FillingRecipe::new)),
    DEPLOYING(standard(DeployerApplicationRecipe::new)),
    ITEM_APPLICATION(standard(ManualApplicationRecipe::new)),
    SEQUENCED_ASSEMBLY(new RecipeSerializer<SequencedAssemblyRecipe>() {
        private final StreamCodec<RegistryFriendlyByteBuf, SequencedAssemblyRecipe> streamCodec = ByteBufCodecs.fromCodec(codec().codec());

        @Override
        public MapCodec<SequencedAssemblyRecipe> codec() {
            return SequencedAssemblyRecipe.CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, SequencedAssemblyRecipe> streamCodec() {
            return streamCodec;
        }
    });

    private final ResourceLocation id;
    private final RecipeSerializer<?> serializer;
    private final RecipeType<?> type;

    /**
     * Each constant registers its serializer and a simple recipe type straight into the built-in
     * registries when it is created, so the first use of this enum registers all ten; Create
     * registers its recipe types through deferred registration during mod loading instead.
     */
    AllRecipeTypes(RecipeSerializer<?> serializer) {
        this.id = ResourceLocation.fromNamespaceAndPath("create", name().toLowerCase(Locale.ROOT));
        this.serializer = BuiltInRegistries.RECIPE_SERIALIZER.register(id, serializer);
        this.type = BuiltInRegistries.RECIPE_TYPE.register(id, RecipeType.simple(id));
    }

    private static <R extends ProcessingRecipe<?, ProcessingRecipeParams>> RecipeSerializer<R> standard(
            ProcessingRecipe.Factory<ProcessingRecipeParams, R> factory) {
        return new StandardProcessingRecipe.Serializer<>(factory);
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends RecipeSerializer<?>> T getSerializer() {
        return (T) serializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, R extends Recipe<I>> RecipeType<R> getType() {
        return (RecipeType<R>) type;
    }
}
