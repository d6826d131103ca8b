/*
 * Defines the steam boiler section and maps a heat percentage to a steam output multiplier.
 * getEfficiency steps through four tiers up to 100%, and getSuperheatedProductionMultiplier steps
 * through four tiers from 100% upward. Both compare heat against the thresholds from the highest
 * tier down and return the first tier reached, so they read the thresholds as ascending. Each
 * threshold is range-checked on its own.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SteamBoilerConfig extends ConfigModule
{
    /**
     * Heat percentages, each kept within 0 to 100; getEfficiency reads them as the starting points
     * of tiers 1 to 4.
     */
    public static ModConfigSpec.IntValue EFFICIENCY_THRESHOLD_1;
    public static ModConfigSpec.IntValue EFFICIENCY_THRESHOLD_2;
    public static ModConfigSpec.IntValue EFFICIENCY_THRESHOLD_3;
    public static ModConfigSpec.IntValue EFFICIENCY_THRESHOLD_4;

    public static ModConfigSpec.DoubleValue EFFICIENCY_1;
    public static ModConfigSpec.DoubleValue EFFICIENCY_2;
    public static ModConfigSpec.DoubleValue EFFICIENCY_3;
    public static ModConfigSpec.DoubleValue EFFICIENCY_4;

    /**
     * Starting points of superheated tiers 2 to 4, kept within 100 to 1000.
     */
    public static ModConfigSpec.IntValue SUPERHEATED_THRESHOLD_1;
    public static ModConfigSpec.IntValue SUPERHEATED_THRESHOLD_2;
    public static ModConfigSpec.IntValue SUPERHEATED_THRESHOLD_3;

    /**
     * There are four production multipliers but only three thresholds: tier 1 covers heat from 100
     * up to the first threshold and has no threshold of its own.
     */
    public static ModConfigSpec.DoubleValue SUPERHEATED_PRODUCTION_1;
    public static ModConfigSpec.DoubleValue SUPERHEATED_PRODUCTION_2;
    public static ModConfigSpec.DoubleValue SUPERHEATED_PRODUCTION_3;
    public static ModConfigSpec.DoubleValue SUPERHEATED_PRODUCTION_4;

    public SteamBoilerConfig(ModConfigSpec.Builder builder)
    {
        super(builder, "steam_boiler");
    }

    @Override
    protected void addConfigs()
    {
        EFFICIENCY_THRESHOLD_1 = builder.translation(key("efficiency_threshold_1"))
            .comment("Lowest heat percentage at which the boiler starts producing steam.")
            .defineInRange("efficiency_threshold_1", 25, 0, 100);
        EFFICIENCY_THRESHOLD_2 = builder.translation(key("efficiency_threshold_2"))
            .comment("Heat percentage at which the boiler reaches efficiency tier 2.")
            .defineInRange("efficiency_threshold_2", 50, 0, 100);
        EFFICIENCY_THRESHOLD_3 = builder.translation(key("efficiency_threshold_3"))
            .comment("Heat percentage at which the boiler reaches efficiency tier 3.")
            .defineInRange("efficiency_threshold_3", 75, 0, 100);
        EFFICIENCY_THRESHOLD_4 = builder.translation(key("efficiency_threshold_4"))
            .comment("Heat percentage required for the boiler to run at full efficiency.")
            .defineInRange("efficiency_threshold_4", 100, 0, 100);

        EFFICIENCY_1 = builder.translation(key("efficiency_1"))
            .comment("Steam output multiplier of efficiency tier 1.")
            .defineInRange("efficiency_1", 0.25, 0.0, 1.0);
        EFFICIENCY_2 = builder.translation(key("efficiency_2"))
            .comment("Steam output multiplier of efficiency tier 2.")
            .defineInRange("efficiency_2", 0.5, 0.0, 1.0);
        EFFICIENCY_3 = builder.translation(key("efficiency_3"))
            .comment("Steam output multiplier of efficiency tier 3.")
            .defineInRange("efficiency_3", 0.75, 0.0, 1.0);
        EFFICIENCY_4 = builder.translation(key("efficiency_4"))
            .comment("Steam output multiplier of efficiency tier 4, i.e. the maximum boiler output.")
            .defineInRange("efficiency_4", 1.0, 0.0, 1.0);

        SUPERHEATED_THRESHOLD_1 = builder.translation(key("superheated_threshold_1"))
            .comment("Heat percentage at which superheated production reaches tier 2.")
            .defineInRange("superheated_threshold_1", 125, 100, 1000);
        SUPERHEATED_THRESHOLD_2 = builder.translation(key("superheated_threshold_2"))
            .comment("Heat percentage at which superheated production reaches tier 3.")
            .defineInRange("superheated_threshold_2", 150, 100, 1000);
        SUPERHEATED_THRESHOLD_3 = builder.translation(key("superheated_threshold_3"))
            .comment("Heat percentage at which superheated production reaches tier 4, i.e. its full rate.")
            .defineInRange("superheated_threshold_3", 175, 100, 1000);

        SUPERHEATED_PRODUCTION_1 = builder.translation(key("superheated_production_1"))
            .comment("Superheated steam output multiplier while heat stays right above the maximum heat.")
            .defineInRange("superheated_production_1", 0.75, 0.0, 4.0);
        SUPERHEATED_PRODUCTION_2 = builder.translation(key("superheated_production_2"))
            .comment("Superheated steam output multiplier of tier 2.")
            .defineInRange("superheated_production_2", 0.85, 0.0, 4.0);
        SUPERHEATED_PRODUCTION_3 = builder.translation(key("superheated_production_3"))
            .comment("Superheated steam output multiplier of tier 3.")
            .defineInRange("superheated_production_3", 0.95, 0.0, 4.0);
        SUPERHEATED_PRODUCTION_4 = builder.translation(key("superheated_production_4"))
            .comment("Superheated steam output multiplier of tier 4, i.e. the maximum superheated output.")
            .defineInRange("superheated_production_4", 1.0, 0.0, 4.0);
    }

    public static double getEfficiency(double heat)
    {
        // Heat is clamped to 0 to 100 first, so any heat above 100 lands in the top tier here;
        // heat beyond 100 is only graded by the superheated method.
        double h = Math.min(100, Math.max(0, heat));
        // The top-down check returns the highest tier reached. With defaults, heat 60 fails 100
        // and 75, passes 50 and yields 0.5; heat 10 passes none of the thresholds and yields 0.
        if (h >= EFFICIENCY_THRESHOLD_4.get())
            return EFFICIENCY_4.get();
        if (h >= EFFICIENCY_THRESHOLD_3.get())
            return EFFICIENCY_3.get();
        if (h >= EFFICIENCY_THRESHOLD_2.get())
            return EFFICIENCY_2.get();
        if (h >= EFFICIENCY_THRESHOLD_1.get())
            return EFFICIENCY_1.get();
        return 0.0;
    }

    public static double getSuperheatedProductionMultiplier(double heat)
    {
        // Heat is raised to at least 100, so any lower heat yields the tier-1 value (0.75 by
        // default) rather than zero; there is no upper clamp.
        double h = Math.max(100, heat);
        // Same top-down scan as getEfficiency. With defaults, heat 160 fails 175, passes 150 and
        // gives 0.95; heat 130 passes only 125 and gives 0.85; heat 110 passes none and gives
        // 0.75.
        if (h >= SUPERHEATED_THRESHOLD_3.get())
            return SUPERHEATED_PRODUCTION_4.get();
        if (h >= SUPERHEATED_THRESHOLD_2.get())
            return SUPERHEATED_PRODUCTION_3.get();
        if (h >= SUPERHEATED_THRESHOLD_1.get())
            return SUPERHEATED_PRODUCTION_2.get();
        return SUPERHEATED_PRODUCTION_1.get();
    }
}
