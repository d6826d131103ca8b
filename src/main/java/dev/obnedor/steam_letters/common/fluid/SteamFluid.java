/*
 * Fluid type for steam with negative density, viscosity 1, no entity pushing, no source conversion
 * and drowning enabled. It carries its textures and tint, plus a fog color and a fog distance set
 * by the create factory. The temperature it reports depends on whether the "gtceu" mod is loaded
 * and on which steam tag the stack has.
 */
package dev.obnedor.steam_letters.common.fluid;

import com.tterrag.registrate.builders.FluidBuilder;

import dev.obnedor.steam_letters.tags.SlFluidTags;

import java.util.function.Supplier;

import lombok.Getter;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;

import org.joml.Vector3f;

@Getter
public class SteamFluid extends FluidType {

    /**
     * These two fields are not final because create() sets them after construction, and they stay
     * null for instances built directly with the constructor.
     */
    private Vector3f fogColor;
    private Supplier<Float> fogDistance;

    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final int tintColor;

    public SteamFluid(FluidType.Properties properties,
                       ResourceLocation stillTexture,
                       ResourceLocation flowingTexture,
                       int tintColor) {
        super(properties.density(-10)
                .viscosity(1)
                .canPushEntity(false)
                .canConvertToSource(false)
                .canDrown(true)
        );
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
        this.tintColor = tintColor;
    }

    public static FluidBuilder.FluidTypeFactory create(int fogColor, Supplier<Float> fogDistance, int tintColor) {
        return (properties, still, flowing) -> {
            SteamFluid fluidType =  new SteamFluid(properties, still, flowing, tintColor);
            // Splits a packed 0xRRGGBB int into 0–1 channels, for example 0xFF8000 becomes (1.0,
            // about 0.502, 0.0).
            fluidType.fogColor = new Vector3f((fogColor >> 16 & 0xFF) / 255f, (fogColor >> 8 & 0xFF) / 255f, (fogColor & 0xFF) / 255f);
            fluidType.fogDistance = fogDistance;
            return fluidType;
        };
    }

    @Override
    public int getTemperature(FluidStack stack) {
        // Without that mod, every stack gets this fixed value, and the tag checks below are
        // skipped.
        if (!ModList.get().isLoaded("gtceu")) {
            return 114514;
        }

        // Steam is checked before superheated steam, so a stack with both tags reports 373.
        if (stack.is(SlFluidTags.STEAM)) {
            return 373;
        }

        if (stack.is(SlFluidTags.SUPERHEATED_STEAM)) {
            return 573;
        }

        return super.getTemperature(stack);
    }
}
