package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SteamBurnerConfig extends ConfigModule
{
    // Fixed multipliers for max heat and cooldown while the burning fuel is superheated.
    public static final double SUPERHEATED_MAX_HEAT_MULTIPLIER = 2.0;
    /**
     * These two multipliers are constants and cannot be changed through the config file.
     */
    public static final double SUPERHEATED_COOLDOWN_MULTIPLIER = 2.0;

    // Seconds: time to go from zero heat to max heat while fuel burns.
    public static ModConfigSpec.DoubleValue HEATUP_SECONDS;
    // Seconds: time to lose all heat with no fuel.
    public static ModConfigSpec.DoubleValue COOLDOWN_SECONDS;
    // Heat gain multiplier while the burning fuel is marked superheated (only below max heat).
    public static ModConfigSpec.DoubleValue SUPERHEATED_HEATUP_MULTIPLIER;
    // Maximum temperature used by burners whose spec does not set one. Displayed only, takes no part in any
    // heat calculation.
    public static ModConfigSpec.IntValue MAX_TEMPERATURE;
    // Whether the goggles overlay shows the temperature line of burners.
    public static ModConfigSpec.BooleanValue SHOW_TEMPERATURE;

    public SteamBurnerConfig(ModConfigSpec.Builder builder)
    {
        super(builder, "steam_burner");
    }

    @Override
    protected void addConfigs()
    {
        // Example: with the default 60 s and a superheated heat-up multiplier of 4, superheated
        // fuel would reach max heat in 15 s.
        HEATUP_SECONDS = builder.translation(key("heatup_seconds"))
            .comment("Total time required to heat up while burning fuel, as time required for the burner to reach max heat.")
            .defineInRange("heatup_seconds", 60.0, 0.0, 10000.0);

        COOLDOWN_SECONDS = builder.translation(key("cooldown_seconds"))
            .comment("Total time to lose all heat while no fuel is burning, as time required for the burner to lose all heat.")
            .defineInRange("cooldown_seconds", 30.0, 0.0, 10000.0);

        // The minimum of 1.0 means superheated fuel never heats up slower than normal fuel.
        SUPERHEATED_HEATUP_MULTIPLIER = builder.translation(key("superheated_heatup_multiplier"))
            .comment("Heat gain multiplier applied while the burning fuel is marked as superheated.",
                 "It only applies below max heat; above max heat the normal speed is used.")
            .defineInRange("superheated_heatup_multiplier", 4.0, 1.0, 100.0);

        // Changing this affects only the displayed value, never burner behaviour.
        MAX_TEMPERATURE = builder.translation(key("max_temperature"))
            .comment("Maximum temperature a burner reaches while burning fuel, used by burners whose spec does not set one.",
                "Temperature is displayed only; it takes no part in any calculation.")
            .defineInRange("max_temperature", 10000, 0, 1000000);

        SHOW_TEMPERATURE = builder.translation(key("show_temperature"))
            .comment("Whether the goggles overlay shows the temperature line of burners.")
            .define("show_temperature", false);
    }
}
