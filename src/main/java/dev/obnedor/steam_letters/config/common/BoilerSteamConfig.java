/*
 * Defines the boiler steam section, which holds one double multiplier for the per-block steam
 * buffer in a static handle that other code reads.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BoilerSteamConfig extends ConfigModule
{
    public static ModConfigSpec.DoubleValue BUFFER_MULTIPLIER;

    public BoilerSteamConfig(ModConfigSpec.Builder builder)
    {
        super(builder, "boiler_steam");
    }

    @Override
    protected void addConfigs()
    {
        // With the default 1.0, a 4-block boiler gets the described buffer of 4 × 1000 = 4000 mB.
        BUFFER_MULTIPLIER = builder.translation(key("buffer_multiplier"))
            .comment("Steam buffer capacity, as a multiplier of 1000 mB per boiler block.",
                "0 makes the boiler unable to accept any steam.")
            .defineInRange("buffer_multiplier", 1.0, 0.0, 100.0);
    }
}
