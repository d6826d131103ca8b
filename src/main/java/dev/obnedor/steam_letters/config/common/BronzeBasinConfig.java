/*
 * Defines the bronze basin section, which holds a single per-tank fluid capacity bounded to 1000
 * to 1000000 mB in a static handle.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

public class BronzeBasinConfig extends ConfigModule
{
    public static ModConfigSpec.IntValue SLOT_CAPACITY;

    public BronzeBasinConfig(ModConfigSpec.Builder builder)
    {
        super(builder, "bronze_basin");
    }

    @Override
    protected void addConfigs()
    {
        // With the default 16000 mB, a basin with three tanks would hold 48000 mB in total.
        SLOT_CAPACITY = builder.translation(key("slot_capacity"))
            .comment("Fluid capacity of each tank of a bronze basin (mB).",
                "Basins have several tanks, so the total capacity is a multiple of this.")
            .defineInRange("slot_capacity", 16000, 1000, 1000000);
    }
}
