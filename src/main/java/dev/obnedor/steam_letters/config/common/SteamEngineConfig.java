package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SteamEngineConfig extends ConfigModule
{
    // 0~1: efficiency of steam drawn directly out of an adjacent boiler. The engine draws 4n mB/t but only 3n mB/t
    // reaches it, so a directly fed engine can never output more than 75% stress.
    public static ModConfigSpec.DoubleValue SUCK_EFFICIENCY;
    // Steam consumption multiplier while running on superheated steam. 0.5 = half the steam of a normal-steam run.
    public static ModConfigSpec.DoubleValue SUPERHEATED_CONSUMPTION_MULTIPLIER;
    // Seconds for the engine to heat up before it reaches its full stress output. The demand climbs
    // through 25%, 50% and 75% of the full load during the heat-up. 0 = no heat-up.
    public static ModConfigSpec.DoubleValue HEATUP_SECONDS;
    // Heat-up acceleration while running on superheated steam.
    public static ModConfigSpec.DoubleValue SUPERHEATED_ACCELERATION_MULTIPLIER;
    // Stress output multiplier while running on superheated steam.
    public static ModConfigSpec.DoubleValue SUPERHEATED_OUTPUT_MULTIPLIER;

    public SteamEngineConfig(ModConfigSpec.Builder builder)
    {
        super(builder, "steam_engine");
    }

    @Override
    protected void addConfigs()
    {
        // Example: a directly fed engine drawing n=2 takes 8 mB/t from the boiler, of which 6 mB
        // reaches the engine, capping it at 75% stress.
        SUCK_EFFICIENCY = builder.translation(key("suck_efficiency"))
            .comment("Efficiency (0~1) of steam drawn directly from an adjacent boiler.",
                 "4n mB is drawn out of the boiler per tick while only 3n mB reaches the engine, so a directly fed engine caps out at 75% of its stress output.")
            .defineInRange("suck_efficiency", 0.75, 0.0, 1.0);

        // Example: an engine needing 40 mB/t on normal steam would need 20 mB/t on superheated
        // steam at 0.5.
        SUPERHEATED_CONSUMPTION_MULTIPLIER = builder.translation(key("superheated_consumption_multiplier"))
            .comment("Steam consumption multiplier applied while the flywheel engine runs on superheated steam. 0.5 means it only needs half the steam of a normal-steam run.")
            .defineInRange("superheated_consumption_multiplier", 0.5, 0.0, 1.0);

        // Example: the default of 2 s is 40 ticks to climb from 25% to full load.
        HEATUP_SECONDS = builder.translation(key("heatup_seconds"))
            .comment("Seconds required for the flywheel engine to heat up before it outputs its full stress.",
                 "The demand climbs through 25%, 50% and 75% of the full load during the heat-up.",
                 "0 means no heat-up at all.")
            .defineInRange("heatup_seconds", 2.0, 0.0, 10000.0);

        // The minimum of 1.0 means superheated steam never slows the heat-up.
        SUPERHEATED_ACCELERATION_MULTIPLIER = builder.translation(key("superheated_acceleration_multiplier"))
            .comment("Heat-up acceleration multiplier applied while running on superheated steam.")
            .defineInRange("superheated_acceleration_multiplier", 2.0, 1.0, 100.0);

        // The minimum of 1.0 means superheated steam never lowers stress output below a
        // normal-steam run.
        SUPERHEATED_OUTPUT_MULTIPLIER = builder.translation(key("superheated_output_multiplier"))
            .comment("Stress output multiplier applied while running on superheated steam.")
            .defineInRange("superheated_output_multiplier", 1.5, 1.0, 100.0);
    }
}
