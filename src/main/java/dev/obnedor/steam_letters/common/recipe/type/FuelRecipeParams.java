/*
 * Create processing parameters extended with a superheated flag, shared by both fuel recipe types.
 * The JSON codec accepts a mixed ingredients list of fluid or item ingredients and a mixed results
 * list of fluid stacks or item outputs, then read sorts each entry into the matching inherited
 * list. processing_time defaults to 0, heat_requirement to NONE and superheated to false. The
 * network codec writes the inherited fields followed by a single boolean, and decoding reads them
 * back in the same order.
 */
package dev.obnedor.steam_letters.common.recipe.type;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.simibubi.create.content.processing.recipe.HeatCondition;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeParams;
import com.simibubi.create.foundation.codec.CreateCodecs;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.jetbrains.annotations.NotNull;

public class FuelRecipeParams extends ProcessingRecipeParams {
    public static final MapCodec<FuelRecipeParams> CODEC =
            RecordCodecBuilder.mapCodec(instance ->
                    instance.group(
                            Codec.either(CreateCodecs.FLAT_SIZED_FLUID_INGREDIENT_WITH_TYPE, Ingredient.CODEC)
                                    .listOf()
                                    .fieldOf("ingredients")
                                    .forGetter(FuelRecipeParams::ingredients),

                            Codec.either(FluidStack.CODEC, ProcessingOutput.CODEC_NEW)
                                    .listOf()
                                    .optionalFieldOf("results", List.of())
                                    .forGetter(FuelRecipeParams::results),

                            Codec.INT.optionalFieldOf("processing_time", 0)
                                    .forGetter(FuelRecipeParams::processingDuration),

                            HeatCondition.CODEC.optionalFieldOf("heat_requirement", HeatCondition.NONE)
                                    .forGetter(FuelRecipeParams::requiredHeat),

                            Codec.BOOL.optionalFieldOf("superheated", false)
                                    .forGetter(FuelRecipeParams::isSuperheated)
                    ).apply(instance, FuelRecipeParams::read));

    public static final StreamCodec<RegistryFriendlyByteBuf, FuelRecipeParams> STREAM_CODEC =
            StreamCodec.of(
                    (buf, params) -> params.encode(buf),
                    buf -> {
                        // Fields start at their defaults and are filled in by decode.
                        FuelRecipeParams params = new FuelRecipeParams();
                        params.decode(buf);
                        return params;
                    });

    /**
     * Lombok generates isSuperheated and setSuperheated. The field stays mutable because the
     * recipe constructors can overwrite it after decoding.
     */
    @Getter
    @Setter
    private boolean superheated;

    private static FuelRecipeParams read(List<Either<SizedFluidIngredient, Ingredient>> ingredients,
                                         List<Either<FluidStack, ProcessingOutput>> results,
                                         int duration, HeatCondition heat, boolean superheated) {
        FuelRecipeParams params = new FuelRecipeParams();
        // Either's ifRight returns the same Either, so ifLeft can be chained and each entry lands
        // in exactly one list. Order is kept within each list, but the interleaving of fluid and
        // item entries is lost.
        ingredients.forEach(either -> either.ifRight(params.ingredients::add)
                .ifLeft(params.fluidIngredients::add));
        results.forEach(either -> either.ifRight(params.results::add)
                .ifLeft(params.fluidResults::add));
        params.processingDuration = duration;
        params.requiredHeat = heat;
        params.superheated = superheated;
        return params;
    }

    @Override
    protected void encode(@NotNull RegistryFriendlyByteBuf buf) {
        // The superheated boolean goes after all inherited fields, and decode must read it last to
        // stay aligned with the buffer.
        super.encode(buf);
        ByteBufCodecs.BOOL.encode(buf, superheated);
    }

    @Override
    protected void decode(@NotNull RegistryFriendlyByteBuf buf) {
        super.decode(buf);
        superheated = ByteBufCodecs.BOOL.decode(buf);
    }
}
