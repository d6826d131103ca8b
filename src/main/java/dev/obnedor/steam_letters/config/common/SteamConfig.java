/*
 * Defines the steam section and turns the two configured fluid id strings into fluids for boiler
 * output. The lookup runs on every call: resolveFluid parses the id and, when parsing or the
 * registry lookup misses, uses the fixed path that each getter passes. getOutputSteam wraps the
 * resolved fluid in a stack. validate resolves both ids and throws when they name the same fluid,
 * so it needs a loaded spec and populated fluid registry.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.config.api.ConfigModule;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.fluids.FluidStack;

public class SteamConfig extends ConfigModule
{
    /**
     * Kept within 0 to 1, so superheated steam can lower consumption but never raise it.
     */
    public static ModConfigSpec.DoubleValue SUPERHEATED_STEAM_CONSUMPTION_MULTIPLIER;
    /**
     * Raw id strings, not checked when the file loads; resolveFluid handles strings that do not
     * parse.
     */
    public static ModConfigSpec.ConfigValue<String> OUTPUT_STEAM_FLUID;
    public static ModConfigSpec.ConfigValue<String> OUTPUT_SUPERHEATED_STEAM_FLUID;
    public static ModConfigSpec.BooleanValue DO_OVERHEATED_STEAM_REPLACE;

    public SteamConfig(ModConfigSpec.Builder builder)
    {
        super(builder, "steam");
    }

    @Override
    protected void addConfigs()
    {
        SUPERHEATED_STEAM_CONSUMPTION_MULTIPLIER = builder.translation(key("superheated_steam_consumption_multiplier"))
            .comment("Global steam consumption multiplier for machines running on superheated steam.",
                "0.25 means such a machine only needs a quarter of the normal steam.")
            .defineInRange("superheated_steam_consumption_multiplier", 0.25, 0.0, 1.0);

        OUTPUT_STEAM_FLUID = builder.translation(key("output_steam_fluid"))
            .comment("Fluid id produced by steam boilers and solar boilers.",
                "Existing tank contents are never converted when this changes.")
            .define("output_steam_fluid", "steam_letters:steam");

        OUTPUT_SUPERHEATED_STEAM_FLUID = builder.translation(key("output_superheated_steam_fluid"))
            .comment("Fluid id produced by steam boilers while a superheated steam component is installed and seething burners sit below.",
                "Must differ from output_steam_fluid, otherwise the config fails to load.",
                "Existing tank contents are never converted when this changes.")
            .define("output_superheated_steam_fluid", "steam_letters:superheated_steam");

        DO_OVERHEATED_STEAM_REPLACE = builder.translation(key("do_overheated_steam_replace"))
            .comment("How a boiler clears the normal steam already sitting in its output tank",
                "before it starts producing superheated steam.",
                "false: destroy that steam. true: convert it in place to the same amount of superheated steam.")
            .define("do_overheated_steam_replace", false);
    }

    public static Fluid getOutputSteamFluid()
    {
        // The second argument is the fallback path used when the configured id cannot be parsed or
        // names no registered fluid.
        return resolveFluid(OUTPUT_STEAM_FLUID, "steam");
    }

    public static Fluid getOutputSuperheatedSteamFluid()
    {
        return resolveFluid(OUTPUT_SUPERHEATED_STEAM_FLUID, "superheated_steam");
    }

    public static FluidStack getOutputSteam(int amount, boolean superheated)
    {
        Fluid fluid = superheated ? getOutputSuperheatedSteamFluid() : getOutputSteamFluid();
        // A null fluid yields FluidStack.EMPTY, so callers get a stack in every case and need no
        // null check.
        if (fluid == null)
            return FluidStack.EMPTY;
        // The amount is passed through unchecked; for example, getOutputSteam(250, true) gives 250
        // mB of the superheated fluid.
        return new FluidStack(fluid, amount);
    }

    public static void validate()
    {
        Fluid steam = getOutputSteamFluid();
        Fluid superheated = getOutputSuperheatedSteamFluid();
        // The null check on superheated keeps two null results from counting as the same fluid.
        if (superheated != null && steam == superheated)
        {
            // The error message uses the registry id and falls back to the fluid's toString when
            // the fluid has no key.
            ResourceLocation id = BuiltInRegistries.FLUID.getKey(steam);
            throw new IllegalStateException("output_steam_fluid and output_superheated_steam_fluid must not point to the same fluid, but both resolve to "
                + (id == null ? steam.toString() : id.toString()));
        }
    }

    /**
     * A string that fails to parse as a resource location skips the lookup and goes straight to
     * this mod's fluid named fallbackId, as does an id that no fluid is registered under.
     */
    private static @Nullable Fluid resolveFluid(ModConfigSpec.ConfigValue<String> config, String fallbackId)
    {
        // tryParse returns null instead of throwing on a malformed id, which sends the lookup
        // straight to the fallback.
        ResourceLocation id = ResourceLocation.tryParse(config.get());
        if (id != null)
        {
            Fluid fluid = BuiltInRegistries.FLUID.get(id);
            // The defaulted fluid registry answers an unregistered id with the empty fluid, so
            // treating Fluids.EMPTY like null sends such ids to the fallback.
            if (fluid != null && fluid != Fluids.EMPTY)
                return fluid;
        }
        return BuiltInRegistries.FLUID.get(SlApis.loadResource(fallbackId));
    }
}
