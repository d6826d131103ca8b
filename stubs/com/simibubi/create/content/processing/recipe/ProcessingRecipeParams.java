// Stand-in for Create's ProcessingRecipeParams (com.simibubi.create.content.processing.recipe): inputs, outputs, time and heat of a processing recipe.
package com.simibubi.create.content.processing.recipe;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.simibubi.create.foundation.codec.CreateCodecs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class ProcessingRecipeParams {
    public static final MapCodec<ProcessingRecipeParams> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.either(CreateCodecs.FLAT_SIZED_FLUID_INGREDIENT_WITH_TYPE, Ingredient.CODEC).listOf().fieldOf("ingredients")
                    .forGetter(ProcessingRecipeParams::ingredients),
            Codec.either(FluidStack.CODEC, ProcessingOutput.CODEC_NEW).listOf().fieldOf("results").forGetter(ProcessingRecipeParams::results),
            Codec.INT.optionalFieldOf("processing_time", 0).forGetter(ProcessingRecipeParams::processingDuration),
            HeatCondition.CODEC.optionalFieldOf("heat_requirement", HeatCondition.NONE).forGetter(ProcessingRecipeParams::requiredHeat)
    ).apply(instance, ProcessingRecipeParams::read));
    public static final StreamCodec<RegistryFriendlyByteBuf, ProcessingRecipeParams> STREAM_CODEC = StreamCodec.of(
            (buf, params) -> params.encode(buf), buf -> {
                ProcessingRecipeParams params = new ProcessingRecipeParams();
                params.decode(buf);
                return params;
            });
    private static final StreamCodec<FriendlyByteBuf, Ingredient> INGREDIENT = ByteBufCodecs.fromCodec(Ingredient.CODEC);
    private static final StreamCodec<FriendlyByteBuf, SizedFluidIngredient> FLUID_INGREDIENT = ByteBufCodecs.fromCodec(SizedFluidIngredient.FLAT_CODEC.codec());
    private static final StreamCodec<FriendlyByteBuf, ProcessingOutput> OUTPUT = ByteBufCodecs.fromCodec(ProcessingOutput.CODEC_NEW);
    private static final StreamCodec<FriendlyByteBuf, FluidStack> FLUID_OUTPUT = ByteBufCodecs.fromCodec(FluidStack.CODEC);

    protected final List<Ingredient> ingredients = new ArrayList<>();
    protected final List<SizedFluidIngredient> fluidIngredients = new ArrayList<>();
    protected final List<ProcessingOutput> results = new ArrayList<>();
    protected final List<FluidStack> fluidResults = new ArrayList<>();
    protected int processingDuration;
    protected HeatCondition requiredHeat = HeatCondition.NONE;

    public final List<Either<SizedFluidIngredient, Ingredient>> ingredients() {
        List<Either<SizedFluidIngredient, Ingredient>> list = new ArrayList<>();
        ingredients.forEach(ingredient -> list.add(Either.right(ingredient)));
        fluidIngredients.forEach(ingredient -> list.add(Either.left(ingredient)));
        return list;
    }

    public final List<Either<FluidStack, ProcessingOutput>> results() {
        List<Either<FluidStack, ProcessingOutput>> list = new ArrayList<>();
        results.forEach(output -> list.add(Either.right(output)));
        fluidResults.forEach(output -> list.add(Either.left(output)));
        return list;
    }

    public final int processingDuration() {
        return processingDuration;
    }

    public final HeatCondition requiredHeat() {
        return requiredHeat;
    }

    private static ProcessingRecipeParams read(List<Either<SizedFluidIngredient, Ingredient>> ingredients,
                                               List<Either<FluidStack, ProcessingOutput>> results, int duration, HeatCondition heat) {
        ProcessingRecipeParams params = new ProcessingRecipeParams();
        ingredients.forEach(either -> either.ifLeft(params.fluidIngredients::add).ifRight(params.ingredients::add));
        results.forEach(either -> either.ifLeft(params.fluidResults::add).ifRight(params.results::add));
        params.processingDuration = duration;
        params.requiredHeat = heat;
        return params;
    }

    private static <T> void write(RegistryFriendlyByteBuf buf, StreamCodec<FriendlyByteBuf, T> codec, List<T> list) {
        buf.writeVarInt(list.size());
        list.forEach(value -> codec.encode(buf, value));
    }

    private static <T> void read(RegistryFriendlyByteBuf buf, StreamCodec<FriendlyByteBuf, T> codec, List<T> list) {
        list.clear();
        for (int i = buf.readVarInt(); i > 0; i--) list.add(codec.decode(buf));
    }

    protected void encode(RegistryFriendlyByteBuf buf) {
        write(buf, INGREDIENT, ingredients);
        write(buf, FLUID_INGREDIENT, fluidIngredients);
        write(buf, OUTPUT, results);
        write(buf, FLUID_OUTPUT, fluidResults);
        buf.writeVarInt(processingDuration);
        buf.writeVarInt(requiredHeat.ordinal());
    }

    protected void decode(RegistryFriendlyByteBuf buf) {
        read(buf, INGREDIENT, ingredients);
        read(buf, FLUID_INGREDIENT, fluidIngredients);
        read(buf, OUTPUT, results);
        read(buf, FLUID_OUTPUT, fluidResults);
        processingDuration = buf.readVarInt();
        requiredHeat = HeatCondition.values()[buf.readVarInt()];
    }
}
