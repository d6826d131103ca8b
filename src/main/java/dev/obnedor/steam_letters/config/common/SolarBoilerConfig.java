/*
 * Defines the solar boiler section and the static helpers that read it: efficiencies for sky light
 * and for block light, a block light threshold, a daylight gate for sky light, and a weather
 * multiplier. The helpers read the config handles and the level each time they are called. They
 * need a loaded spec, and their results change with the world's weather and clock.
 */
package dev.obnedor.steam_letters.config.common;

import dev.obnedor.steam_letters.config.api.ConfigModule;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ModConfigSpec;

public class SolarBoilerConfig extends ConfigModule
{
    public static ModConfigSpec.DoubleValue SUNLIGHT_EFFICIENCY;
    public static ModConfigSpec.DoubleValue ARTIFICIAL_LIGHT_EFFICIENCY;
    public static ModConfigSpec.DoubleValue RAIN_EFFICIENCY;
    public static ModConfigSpec.DoubleValue THUNDER_EFFICIENCY;
    public static ModConfigSpec.IntValue ARTIFICIAL_LIGHT_THRESHOLD;
    public static ModConfigSpec.BooleanValue REQUIRE_DAYLIGHT;
    public static ModConfigSpec.BooleanValue RENDER_FLUID;

    public SolarBoilerConfig(ModConfigSpec.Builder builder)
    {
        super(builder, "solar_boiler");
    }

    @Override
    protected void addConfigs()
    {
        RENDER_FLUID = builder.translation(key("render_fluid"))
            .comment("Whether or not fluids inside the solar boiler will be rendered.")
            .define("render_fluid", true);

        SUNLIGHT_EFFICIENCY = builder.translation(key("sunlight_efficiency"))
            .comment("Efficiency multiplier when the boiler has direct sky light (and no weather penalty).")
            .defineInRange("sunlight_efficiency", 1.0, 0.0, 1.0);
        ARTIFICIAL_LIGHT_EFFICIENCY = builder.translation(key("artificial_light_efficiency"))
            .comment("Efficiency multiplier when the boiler is lit by block light instead of sky light.")
            .defineInRange("artificial_light_efficiency", 0.5, 0.0, 1.0);
        ARTIFICIAL_LIGHT_THRESHOLD = builder.translation(key("artificial_light_threshold"))
            .comment("Minimum block light level for the artificial light path to be usable.")
            .defineInRange("artificial_light_threshold", 8, 0, 15);

        REQUIRE_DAYLIGHT = builder.translation(key("require_daylight"))
            .comment("Whether the sky light path additionally requires daytime.",
                "Vanilla sky light level stays at 15 at night, so without this the boiler would produce at full speed in complete darkness.")
            .define("require_daylight", true);

        RAIN_EFFICIENCY = builder.translation(key("rain_efficiency"))
            .comment("Weather multiplier while it is raining at the boiler.")
            .defineInRange("rain_efficiency", 0.5, 0.0, 1.0);
        THUNDER_EFFICIENCY = builder.translation(key("thunder_efficiency"))
            .comment("Weather multiplier while a thunder storm is raging at the boiler (includes snow during thunder).")
            .defineInRange("thunder_efficiency", 0.25, 0.0, 1.0);
    }

    public static double getWeatherMultiplier(Level level, BlockPos pos)
    {
        // Thunder takes priority over rain. During a storm the thunder value applies if it rains
        // at this position or anywhere in the level, so a boiler under cover still gets 0.25 by
        // default. Outside thunder, only rain at this position gives 0.5, and every other case
        // gives 1.0.
        if (level.isThundering() && (level.isRainingAt(pos) || level.isRaining()))
            return THUNDER_EFFICIENCY.get();
        if (level.isRainingAt(pos))
            return RAIN_EFFICIENCY.get();
        return 1.0;
    }

    public static boolean isSkyLightUsable(Level level)
    {
        if (!REQUIRE_DAYLIGHT.get())
            return true;
        // Dimensions with fixed time skip the clock check, so the sky light path is usable there
        // at any time.
        if (level.dimensionType().hasFixedTime())
            return true;
        // Day time keeps counting across days, so the modulo gives the time within a 24000-tick
        // day, and ticks 0 to 11999 count as day. For example, 30000 % 24000 = 6000 is day, while
        // 37000 gives 13000, which is night.
        return (level.getDayTime() % 24000) < 12000;
    }

    public static double getSunlightEfficiency()
    {
        return SUNLIGHT_EFFICIENCY.get();
    }

    public static double getArtificialLightEfficiency()
    {
        return ARTIFICIAL_LIGHT_EFFICIENCY.get();
    }

    public static int getArtificialLightThreshold()
    {
        return ARTIFICIAL_LIGHT_THRESHOLD.get();
    }
}
