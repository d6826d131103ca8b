/*
 * Defines the advanced spout section: a tank capacity in mB and a default parallel for newly
 * placed spouts. Both are bounded integers kept in static handles that other code reads once the
 * spec is loaded.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

public class AdvancedSpoutConfig extends ConfigModule
{
    public static ModConfigSpec.IntValue CAPACITY;
    public static ModConfigSpec.IntValue PARALLEL;

    public AdvancedSpoutConfig(ModConfigSpec.Builder builder)
    {
        super(builder, "advanced_spout");
    }

    @Override
    protected void addConfigs()
    {
        // A file value outside 2000 to 1000000, such as 1500, fails the spec's range check.
        CAPACITY = builder.translation(key("capacity"))
            .comment("Fluid capacity of an advanced spout (mB).")
            .defineInRange("capacity", 5000, 2000, 1000000);
        PARALLEL = builder.translation(key("parallel"))
            .comment("Default parallel of newly placed advanced spouts.",
                "Can still be changed per block with a wrench.")
            .defineInRange("parallel", 8, 1, 20);
    }
}
