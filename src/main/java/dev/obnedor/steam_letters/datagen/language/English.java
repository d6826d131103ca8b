/*
 * Fills an EnglishLangProvider with this mod's English text: tooltips, goggle readouts, JEI
 * labels, config entry names and their comments, Ponder scene lines and tags, and advancement
 * titles and descriptions. addTranslations is the only public entry; it runs each private group
 * method once against the same provider, and every group ends in provider.add calls. Keys come
 * from SlTranKeys constants passed through langKey, from ConfigModule.translationKey, from
 * SlAdvancement's titleKey and descKey, or from literal strings. Ponder scenes are checked against
 * SlPonderLang.count, and a mismatch aborts generation with an IllegalStateException.
 */
package dev.obnedor.steam_letters.datagen.language;

import static dev.obnedor.steam_letters.api.SlTranKeys.*;
import static dev.obnedor.steam_letters.datagen.advancement.SlAdvancement.descKey;
import static dev.obnedor.steam_letters.datagen.advancement.SlAdvancement.titleKey;

import dev.obnedor.steam_letters.api.client.lang.EnglishLangProvider;
import dev.obnedor.steam_letters.api.client.lang.SlPonderLang;
import dev.obnedor.steam_letters.config.api.ConfigModule;

import lombok.experimental.UtilityClass;

/**
 * English 语言表。
 */
@UtilityClass
public class English
{
    /**
     * Entry point handed the provider that collects every key and value pair. Each private group
     * method is called exactly once, so a new group only takes effect once a call for it is added
     * here. Config names are written before config comments, and Ponder before advancements.
     * Because addPonderLang can throw, a failed Ponder check leaves the earlier groups already
     * added to the provider and skips addAdvancementLang entirely.
     */
    public static void addTranslations(final EnglishLangProvider provider)
    {
        addOtherLang(provider);
        addCommonLang(provider);
        addSteamHammerLang(provider);
        addSteamMixerLang(provider);
        addSteamSawLang(provider);
        addSteamPumpLang(provider);
        addSHSteamComponentLang(provider);
        addBronzeBasinLang(provider);
        addAdvancedSpoutLang(provider);
        addAdvancedSpoutTooltipLang(provider);
        addGoggleLang(provider);

        addBronzeBoilerLang(provider);
        addSolarBoilerLang(provider);
        addBurnerLang(provider);
        addSteamEngineLang(provider);
        addSteamEngineTooltipLang(provider);
        addJeiLang(provider);
        addSteamContainerLang(provider);

        addConfigLang(provider);
        addConfigCommentLang(provider);

        addPonderLang(provider);
        addAdvancementLang(provider);
    }

    /**
     * Tooltip lines shared by several machines. Each %s is a positional placeholder, filled in
     * order when the text is formatted with arguments. Adding, removing or reordering one shifts
     * which value appears where.
     */
    private static void addCommonLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_COMMON_PARALLEL),                   "Processes up to _%s_ items per cycle");
        provider.add(langKey(TOOLTIP_COMMON_CAPACITY),                   "Holds _%s mB_ of steam");
        provider.add(langKey(TOOLTIP_COMMON_CONSUMPTION),                "Consumes _%s mB_ of steam");
        provider.add(langKey(TOOLTIP_COMMON_ROTATION),                   "Requires rotational force");
        provider.add(langKey(TOOLTIP_COMMON_STRESS_IMPACT),              "Kinetic Stress Impact: _%s_");
        // The text reads this value as a share of the normal steam, not an mB amount. This matches
        // the superheated_steam_consumption_multiplier comment, where 0.25 means a quarter of the
        // normal steam.
        provider.add(langKey(TOOLTIP_COMMON_SUPERHEATED_CONSUMPTION),    "Consumes only _%s_ of the steam when running on _superheated steam_");
        provider.add(langKey(TOOLTIP_COMMON_CONDITION),                  "When working:");
        provider.add(langKey(TOOLTIP_COMMON_PRODUCTION),                 "Produces _%s mB/t_ of steam at full efficiency");
        // Two values in order: the first %s is shown as the water amount and the second as the
        // steam amount. Swapping them in the text would swap the numbers the player sees.
        provider.add(langKey(TOOLTIP_COMMON_WATER_STEAM_CAPACITY),       "Holds _%s mB_ of water and _%s mB_ of steam");
    }

    /**
     * Tab name, resource pack title and description, and a warning line. Unlike most groups, these
     * constants are passed to add directly rather than through langKey, so each constant must
     * already be the full key.
     */
    private static void addOtherLang(final EnglishLangProvider provider)
    {
        provider.add(BASIC_TAB,                 "Create: Letter's in Steam");
        // The leading section sign is a Minecraft formatting code stored as part of the value. It
        // colours the text that follows rather than being shown itself.
        provider.add(THERMAL_PACK_TITLE,        "§6Thermal Hue Resource Pack");
        provider.add(THERMAL_PACK_DESCRIPTION,  "§6Recolors bronze casings and machines after Thermal Expansion's bronze");
        provider.add(WIP_HIDE_WARNING,           "§cHidden temporarily due to numerous bugs");
    }

    /**
     * One-line summary for the steam mixer tooltip; it has no placeholder.
     */
    private static void addSteamMixerLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_STEAM_MIXER_SUMMARY), "Processes mixing recipes");
    }

    /**
     * Steam saw tooltip lines. Consumption here is stated per output, while the shared common line
     * only says how much steam is consumed.
     */
    private static void addSteamSawLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_STEAM_SAW_SUMMARY),         "Processes cutting recipes");
        // The placeholder is a share of the Mechanical Saw's time, matching the
        // processing_time_multiplier config, where 0.25 means four times as fast.
        provider.add(langKey(TOOLTIP_STEAM_SAW_PROCESSING_TIME), "Takes only _%s_ of the time a Mechanical Saw needs");
        provider.add(langKey(TOOLTIP_STEAM_SAW_CONSUMPTION),     "Consumes _%s mB_ of steam per output");
    }

    /**
     * Tooltip lines for the advanced spout. They are kept apart from addAdvancedSpoutLang, which
     * writes the spout's GUI labels under literal keys.
     */
    private static void addAdvancedSpoutTooltipLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_ADVANCED_SPOUT_SUMMARY),   "Finishes a pouring cycle in _%s_ ticks");
        // The 1–20 range is fixed text, not a placeholder, so it stays the same whatever value
        // fills the %s.
        provider.add(langKey(TOOLTIP_ADVANCED_SPOUT_PARALLEL),  "Has _%s_ parallel slots (adjustable with a Wrench, 1–20)");
        provider.add(langKey(TOOLTIP_ADVANCED_SPOUT_CAPACITY),  "Holds _%s mB_ of fluid");
        provider.add(langKey(TOOLTIP_ADVANCED_SPOUT_NO_STEAM),  "Requires neither steam nor rotational force");
    }

    /**
     * Bronze boiler tooltip: a summary and heat requirements, then a Large Boiler section whose
     * header line precedes its size, production and heat lines.
     */
    private static void addBronzeBoilerLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_BRONZE_BOILER_SUMMARY),           "Joins into a multi-block tank that heats water into steam");
        provider.add(langKey(TOOLTIP_BRONZE_BOILER_NEEDS_BURNER),      "Requires seething blaze burners directly below");
        provider.add(langKey(TOOLTIP_BRONZE_BOILER_SUPERHEATED),       "Superheated with a superheated steam component installed");
        provider.add(langKey(TOOLTIP_BRONZE_BOILER_LARGE_HEADER),      "Large Boiler:");
        // 2x1x2 is literal text. Unlike the per-level production figure that follows, it has no
        // placeholder, so it does not change with any setting.
        provider.add(langKey(TOOLTIP_BRONZE_BOILER_LARGE_SIZE),        "At least _2x1x2_ to form a Large Boiler");
        provider.add(langKey(TOOLTIP_BRONZE_BOILER_LARGE_PRODUCTION),  "Output rises with boiler level, _%smB/t_ of steam per level");
        provider.add(langKey(TOOLTIP_BRONZE_BOILER_LARGE_HEAT),        "Only _superheated_ _blaze burners_ supply heat");
    }

    /**
     * Solar boiler tooltip lines; the light line and the weather line together take five values.
     */
    private static void addSolarBoilerLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_SOLAR_BOILER_SUMMARY),    "Turns water into steam with light");
        // Three values in order: sunlight efficiency, artificial light efficiency, then the
        // minimum light level for artificial light. The weather line below takes rain first, then
        // thunder.
        provider.add(langKey(TOOLTIP_SOLAR_BOILER_LIGHT),      "Sunlight _%s_, artificial light _%s_ (light level ≥ _%s_)");
        provider.add(langKey(TOOLTIP_SOLAR_BOILER_WEATHER),    "Rain _%s_, thunder _%s_");
    }

    /**
     * Lines for the solid and fluid burners. Each burner type has its own summary key, while the
     * max heat, cycle and superheated lines are common keys. The tank and fuel-cycle lines belong
     * to the fluid burner alone.
     */
    private static void addBurnerLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_SOLID_BURNER_SUMMARY),          "Provides heat to the boiler above");
        provider.add(langKey(TOOLTIP_FLUID_BURNER_SUMMARY),          "Burns fluid fuel to heat the boiler above");
        provider.add(langKey(TOOLTIP_BURNER_MAX_HEAT),               "Maximum heat _%s_");
        // Two second counts: heat-up first and cool-down second. These mirror the heatup_seconds
        // and cooldown_seconds entries in the steam_burner config section.
        provider.add(langKey(TOOLTIP_BURNER_CYCLE),                  "Takes _%s_ s to heat up and _%s_ s to cool down");
        // Two values: the heat-up speed factor first, then the share of maximum heat reachable on
        // superheated fuel.
        provider.add(langKey(TOOLTIP_BURNER_SUPERHEATED),            "Superheated fuel heats up x_%s_ and can reach _%s_ of the maximum heat");
        provider.add(langKey(TOOLTIP_FLUID_BURNER_TANK),             "Holds _%s mB_ of fuel");
        provider.add(langKey(TOOLTIP_FLUID_BURNER_FUEL_CYCLE),       "Burns one cycle per _1000 mB_ of fuel");
    }

    /**
     * Steam engine tooltip lines. The engine's goggle readout strings are written in
     * addSteamEngineLang instead.
     */
    private static void addSteamEngineTooltipLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_STEAM_ENGINE_SUMMARY),             "Turns steam into stress");
        // Stress units first, speed second.
        provider.add(langKey(TOOLTIP_STEAM_ENGINE_OUTPUT),              "Outputs _%s SU_ at _%s RPM_");
        provider.add(langKey(TOOLTIP_STEAM_ENGINE_CONSUMPTION),         "Consumes _%s mB/t_ of steam at full load");
        provider.add(langKey(TOOLTIP_STEAM_ENGINE_CAPACITY),            "Holds _%s mB_ of steam");
        provider.add(langKey(TOOLTIP_STEAM_ENGINE_HEATUP),              "Takes _%s_ s to warm up to full output");
        // The share kept when the engine draws straight from a neighbouring boiler. The
        // suck_efficiency comment further down works this ratio through with 0.75.
        provider.add(langKey(TOOLTIP_STEAM_ENGINE_DIRECT_DRAW),         "Draws at _%s_ efficiency from an adjacent boiler");
        provider.add(langKey(TOOLTIP_STEAM_ENGINE_SUPERHEATED_HEADER),  "Superheated steam:");
        provider.add(langKey(TOOLTIP_STEAM_ENGINE_SUPERHEATED_EFFECTS), "Steam use x_%s_, stress output x_%s_");
    }

    /**
     * Steam container tooltip: one line for an empty container, one for a filled one, and three
     * usage hints.
     */
    private static void addSteamContainerLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_STEAM_CONTAINER_EMPTY),        "Holds up to _%s mB_ of steam");
        // Three values: fluid name, stored amount, then capacity. For example, a container holding
        // 4000 of 8000 mB would read as the fluid name followed by 4000 / 8000 mB.
        provider.add(langKey(TOOLTIP_STEAM_CONTAINER_FLUID),        "%s: _%s_ / %s mB");
        provider.add(langKey(TOOLTIP_STEAM_CONTAINER_ONLY_STEAM),   "Stores steam and superheated steam only");
        // The ▸ marker is literal text shared by the three hint lines, not a formatting code.
        provider.add(langKey(TOOLTIP_STEAM_CONTAINER_EXTRACT),      "▸ Right-click a boiler, fluid tank or steam engine to extract steam");
        provider.add(langKey(TOOLTIP_STEAM_CONTAINER_INSERT),       "▸ Right-click a fluid tank or steam engine to inject steam");
        provider.add(langKey(TOOLTIP_STEAM_CONTAINER_EXTRACT_MORE), "▸ Sneak-right-click to keep extracting");
    }

    /**
     * Goggle overlay labels, grouped by device: burner, solar boiler, large boiler, then generic
     * steam machine. None of these strings carries a placeholder.
     */
    private static void addGoggleLang(final EnglishLangProvider provider)
    {
        // Burner labels. The max_temperature config comment describes temperature as display only,
        // so the Temperature label has no part in any calculation.
        provider.add(langKey(GOGGLE_STEAM_BURNER),             "Steam Burner");
        provider.add(langKey(GOGGLE_STEAM_BURNER_TEMPERATURE), "Temperature");
        provider.add(langKey(GOGGLE_STEAM_BURNER_FUEL_TIME),   "Fuel Remaining");
        provider.add(langKey(GOGGLE_STEAM_BURNER_EFFICIENCY),  "Steam Output");
        provider.add(langKey(GOGGLE_STEAM_BURNER_HEAT),        "Heat");

        // Solar boiler labels: two status words, five light states, a missing-water message and
        // two production labels.
        provider.add(langKey(GOGGLE_SOLAR_BOILER),                "Solar Boiler");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_WORKING),        "Producing Steam");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_IDLE),           "Idle");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_LIGHT_SUNLIGHT), "Light: Sunlight");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_LIGHT_RAIN),     "Light: Sunlight (Rain)");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_LIGHT_THUNDER),  "Light: Sunlight (Thunder)");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_LIGHT_ARTIFICIAL),"Light: Artificial");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_LIGHT_NONE),     "Light: None");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_NO_WATER),       "No Water");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_PRODUCTION),     "Steam Production");
        provider.add(langKey(GOGGLE_SOLAR_BOILER_RATE),           "Share of Full Output");

        // Large boiler readout labels. The Yes and No keys below are the possible answers shown
        // beside the Superheated label.
        provider.add(langKey(GOGGLE_BOILER_STEAM_OUTPUT_RATE), "Steam Output Rate");
        provider.add(langKey(GOGGLE_BOILER_WATER_STORED),      "Water Stored");
        provider.add(langKey(GOGGLE_STEAM_BOILER_STEAM),       "Steam");
        provider.add(langKey(GOGGLE_STEAM_BOILER_LEVEL),       "Boiler Level");
        provider.add(langKey(GOGGLE_STEAM_BOILER_SIZE),        "Structure Size");
        provider.add(langKey(GOGGLE_STEAM_BOILER_HEAT),        "Heat");
        provider.add(langKey(GOGGLE_STEAM_BOILER_EFFICIENCY),  "Efficiency");
        provider.add(langKey(GOGGLE_STEAM_BOILER_SUPERHEATED), "Superheated");
        provider.add(langKey(GOGGLE_STEAM_BOILER_SUPERHEATED_YES),  "Yes");
        provider.add(langKey(GOGGLE_STEAM_BOILER_SUPERHEATED_NO),   "No");
        provider.add(langKey(GOGGLE_STEAM_BOILER_NO_BURNER),   "No burner below");

        // Generic labels shared by the steam machines' readouts.
        provider.add(langKey(GOGGLE_STEAM_MACHINE_STEAM),      "Steam");
        provider.add(langKey(GOGGLE_STEAM_MACHINE_OPERATIONS), "Operations");
        provider.add(langKey(GOGGLE_STEAM_MACHINE_PARALLEL),   "Parallel");
    }

    /**
     * Goggle strings for the steam engine: its title, three status words and three readout labels.
     */
    private static void addSteamEngineLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(GOGGLE_STEAM_ENGINE), "Steam Engine");
        provider.add(langKey(GOGGLE_STEAM_ENGINE_STATUS_IDLE),     "Idle");
        provider.add(langKey(GOGGLE_STEAM_ENGINE_STATUS_HEATUP),   "Heating Up");
        provider.add(langKey(GOGGLE_STEAM_ENGINE_STATUS_RUNNING),  "Running");
        provider.add(langKey(GOGGLE_STEAM_ENGINE_HEATUP),          "Heat-up");
        provider.add(langKey(GOGGLE_STEAM_ENGINE_STRESS),          "Stress Output");
        provider.add(langKey(GOGGLE_STEAM_ENGINE_STEAM),           "Steam");
    }

    /**
     * JEI labels for the two fuel kinds and the two heat levels.
     */
    private static void addJeiLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(JEI_SOLID_FUEL), "Solid Fuel");
        provider.add(langKey(JEI_FLUID_FUEL), "Fluid Fuel");
        provider.add(langKey(JEI_HEATED),     "Heated");
        provider.add(langKey(JEI_SUPERHEATED), "Superheated");
    }

    /**
     * One summary line naming the three recipe types the hammer handles.
     */
    private static void addSteamHammerLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_STEAM_HAMMER_SUMMARY), "Handles _Pressing_, _Compacting_ and _Automated Packing_ recipes");
    }

    /**
     * Steam pump tooltip: a summary and three numbered behaviour lines.
     */
    private static void addSteamPumpLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_STEAM_PUMP_SUMMARY),     "Only ever _moves steam_, and only when it is the _sole_ medium in the pipe");
        provider.add(langKey(TOOLTIP_STEAM_PUMP_BEHAVIOUR1),  "Requires _no rotational force_ and consumes _no stress");
        provider.add(langKey(TOOLTIP_STEAM_PUMP_BEHAVIOUR2),  "Works on its own once a steam pipe or tank is attached");
        provider.add(langKey(TOOLTIP_STEAM_PUMP_BEHAVIOUR3),  "Shuts down entirely if any other fluid enters the suction network");
    }

    /**
     * Superheated steam component tooltip: a summary, then install, removal and effect lines in
     * numbered order.
     */
    private static void addSHSteamComponentLang(final EnglishLangProvider provider)
    {
        provider.add(langKey(TOOLTIP_SH_STEAM_COMPONENT_SUMMARY),     "Allows a _Large Boiler_ to reach the superheated state");
        provider.add(langKey(TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR1), "Right-click a _Large Boiler_ to install the component");
        provider.add(langKey(TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR2), "_Shift right-click with an empty hand_ to remove it");
        provider.add(langKey(TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR3), "A boiler in the _superheated state_ will produce _superheated steam_");
    }

    /**
     * Bronze basin tooltip. The GOGGLE_BRONZE_DEPOT_CONTENTS goggle label is also written in this
     * group.
     */
    private static void addBronzeBasinLang(final EnglishLangProvider provider)
    {
        // The slot count of 4 is literal text. Only the per-slot capacity is a placeholder,
        // matching slot_capacity in the bronze_basin config section.
        provider.add(langKey(TOOLTIP_BRONZE_BASIN_SUMMARY),    "Each fluid slot holds _%s mB_ of fluid, 4 slots in total");
        provider.add(langKey(TOOLTIP_BRONZE_BASIN_BEHAVIOUR1), "Accepts _multiple fluids_, used by mixing and compacting recipes");
        provider.add(langKey(TOOLTIP_BRONZE_BASIN_BEHAVIOUR2), "Processes more recipes before it needs to be refilled");
        provider.add(langKey(GOGGLE_BRONZE_DEPOT_CONTENTS), "Bronze Depot Contents");
    }

    /**
     * GUI labels for the advanced spout's parallel setting.
     */
    private static void addAdvancedSpoutLang(final EnglishLangProvider provider)
    {
        // Literal keys that bypass langKey and SlTranKeys. A lookup for these labels must use
        // exactly these strings.
        provider.add("steam_letters.gui.advanced_spout.parallel", "Parallel");
        // Value format for the parallel count; for example, 8 is shown as x8.
        provider.add("steam_letters.gui.advanced_spout.value.parallel", "x%s");
    }

    /**
     * Display names for config sections and entries. translationKey with one argument names a
     * section, and with two it names an entry inside that section. addConfigCommentLang stores the
     * longer descriptions under the same entry keys with a .comment suffix.
     */
    private static void addConfigLang(final EnglishLangProvider provider)
    {
        provider.add(ConfigModule.translationKey("general"), "General");

        provider.add(ConfigModule.translationKey("steam"), "Steam");
        // Each entry sits under the section named by its first argument. The same entry name, such
        // as steam_consumption or steam_capacity, therefore appears under several machines without
        // clashing.
        provider.add(ConfigModule.translationKey("steam", "superheated_steam_consumption_multiplier"), "Steam consumption multiplier when the machine runs on superheated steam");

        provider.add(ConfigModule.translationKey("steam_hammer"), "Steam Hammer");
        provider.add(ConfigModule.translationKey("steam_hammer", "steam_hammer_parallel"), "Steam Hammer recipe parallel");
        provider.add(ConfigModule.translationKey("steam_hammer", "steam_consumption"), "Steam consumption per run of steam hammer (mB)");
        provider.add(ConfigModule.translationKey("steam_hammer", "steam_capacity"), "Steam capacity in steam hammer (mB)");

        provider.add(ConfigModule.translationKey("steam_mixer"), "Steam Mixer");
        provider.add(ConfigModule.translationKey("steam_mixer", "steam_mixer_parallel"), "Steam Mixer recipe parallel");
        provider.add(ConfigModule.translationKey("steam_mixer", "steam_consumption"), "Steam consumption per run of steam mixer (mB)");
        provider.add(ConfigModule.translationKey("steam_mixer", "steam_capacity"), "Steam capacity in steam mixer (mB)");

        provider.add(ConfigModule.translationKey("steam_saw"), "Steam Saw");
        // Here 0.25 is a time multiplier. A cut taking 100 ticks on a Mechanical Saw takes 25 on
        // the steam saw, which is the four-times speed-up the text names.
        provider.add(ConfigModule.translationKey("steam_saw", "processing_time_multiplier"), "Steam Saw working time multiplier (0.25 = 4 times faster than a mechanical saw)");
        provider.add(ConfigModule.translationKey("steam_saw", "steam_capacity"), "Steam capacity in steam saw (mB)");
        provider.add(ConfigModule.translationKey("steam_saw", "steam_consumption"), "Steam consumption per run of steam saw (mB)");
        provider.add(ConfigModule.translationKey("steam_saw", "steam_saw_parallel"), "Steam Saw recipe parallel");

        provider.add(ConfigModule.translationKey("bronze_basin"), "Bronze Basin");
        provider.add(ConfigModule.translationKey("bronze_basin", "slot_capacity"), "Fluid capacity of each bronze basin tank (mB)");

        provider.add(ConfigModule.translationKey("advanced_spout"), "Advanced Spout");
        provider.add(ConfigModule.translationKey("advanced_spout", "capacity"), "Fluid capacity in advanced spout (mB)");
        provider.add(ConfigModule.translationKey("advanced_spout", "parallel"), "Default parallel of newly placed advanced spouts");

        provider.add(ConfigModule.translationKey("steam_boiler"), "Steam Boiler");
        // The four efficiency thresholds pair, by the same index, with the four efficiency
        // multipliers written after them.
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_threshold_1"), "Heat percentage at which the boiler reaches efficiency tier 1");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_threshold_2"), "Heat percentage at which the boiler reaches efficiency tier 2");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_threshold_3"), "Heat percentage at which the boiler reaches efficiency tier 3");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_threshold_4"), "Heat percentage at which the boiler reaches efficiency tier 4");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_1"), "Steam output multiplier of efficiency tier 1");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_2"), "Steam output multiplier of efficiency tier 2");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_3"), "Steam output multiplier of efficiency tier 3");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_4"), "Steam output multiplier of efficiency tier 4");
        // Superheated thresholds are numbered one lower than the tier they reach: threshold_1
        // leads to tier 2, so three thresholds cover tiers 2 to 4. Tier 1,
        // superheated_production_1, is described as the rate right above the maximum heat.
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_threshold_1"), "Heat percentage at which superheated production reaches tier 2");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_threshold_2"), "Heat percentage at which superheated production reaches tier 3");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_threshold_3"), "Heat percentage at which superheated production reaches tier 4");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_production_1"), "Superheated steam output multiplier right above the maximum heat");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_production_2"), "Superheated steam output multiplier of tier 2");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_production_3"), "Superheated steam output multiplier of tier 3");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_production_4"), "Superheated steam output multiplier of tier 4");

        provider.add(ConfigModule.translationKey("solar_boiler"), "Solar Boiler");
        provider.add(ConfigModule.translationKey("solar_boiler", "render_fluid"), "Render fluid inside the solar boiler");
        provider.add(ConfigModule.translationKey("solar_boiler", "sunlight_efficiency"), "Efficiency multiplier when the solar boiler has unobstructed sky access");
        provider.add(ConfigModule.translationKey("solar_boiler", "artificial_light_efficiency"), "Efficiency multiplier when the solar boiler runs on artificial light");
        provider.add(ConfigModule.translationKey("solar_boiler", "artificial_light_threshold"), "Minimum block light level required for artificial light operation");
        provider.add(ConfigModule.translationKey("solar_boiler", "require_daylight"), "Whether sunlight operation also requires it to be daytime");
        provider.add(ConfigModule.translationKey("solar_boiler", "rain_efficiency"), "Weather multiplier while raining");
        provider.add(ConfigModule.translationKey("solar_boiler", "thunder_efficiency"), "Weather multiplier during thunderstorms");

        provider.add(ConfigModule.translationKey("steam_burner"), "Steam Burner");
        provider.add(ConfigModule.translationKey("steam_burner", "heatup_seconds"), "Seconds required for the burner to reach maximum heat");
        provider.add(ConfigModule.translationKey("steam_burner", "cooldown_seconds"), "Seconds required for the burner to lose all of its heat");
        provider.add(ConfigModule.translationKey("steam_burner", "max_temperature"), "Max Temperature");
        provider.add(ConfigModule.translationKey("steam_burner", "show_temperature"), "Goggles display temperature");
        provider.add(ConfigModule.translationKey("steam_burner", "superheated_heatup_multiplier"), "Heat-up speed multiplier while burning superheated fuel");

        provider.add(ConfigModule.translationKey("steam_engine"), "Steam Engine");
        // 0.75 means three quarters of the drawn steam arrives and a quarter is lost.
        provider.add(ConfigModule.translationKey("steam_engine", "suck_efficiency"), "Ratio of steam gained when a flywheel engine draws steam directly from a boiler (0.75 = 25% loss)");
        provider.add(ConfigModule.translationKey("steam_engine", "superheated_consumption_multiplier"), "Steam consumption multiplier of a flywheel engine running on superheated steam");
        provider.add(ConfigModule.translationKey("steam_engine", "heatup_seconds"), "Seconds the engine needs to heat up before outputting its full stress");
        provider.add(ConfigModule.translationKey("steam_engine", "superheated_acceleration_multiplier"), "Divisor applied to the heat-up time when running on superheated steam");
        provider.add(ConfigModule.translationKey("steam_engine", "superheated_output_multiplier"), "Stress output multiplier when running on superheated steam");

        provider.add(ConfigModule.translationKey("boiler_steam"), "Create Boiler Steam");
        // This section uses the id boiler_steam, separate from the steam section. Its only entry
        // is the buffer multiplier.
        provider.add(ConfigModule.translationKey("boiler_steam", "buffer_multiplier"), "Steam buffer capacity multiplier (1000 mB per boiler block)");
        // These three entries are keyed to the steam section, even though they are written after
        // the boiler_steam entries. The section comes from the first argument, not from where the
        // call sits in this method.
        provider.add(ConfigModule.translationKey("steam", "output_steam_fluid"), "Fluid id produced by boilers. Existing fluid inside machines is never converted when this changes");
        provider.add(ConfigModule.translationKey("steam", "output_superheated_steam_fluid"), "Fluid id produced by boilers while superheated. Existing fluid inside machines is never converted when this changes");
        provider.add(ConfigModule.translationKey("steam", "do_overheated_steam_replace"), "Whether the normal steam left in the output tank is converted into superheated steam instead of being destroyed");
    }

    /**
     * Longer config descriptions, each written by comment() under its entry key plus .comment. The
     * only section key that gets such a line is general. Each \n escape splits a description into
     * separate lines within one stored value.
     */
    private static void addConfigCommentLang(final EnglishLangProvider provider)
    {
        // The one section-level description; its text covers every setting below and states that
        // changes need a restart.
        comment(provider, ConfigModule.translationKey("general"),
                "All settings below only take effect after restarting the server or client.");
        // Worked from the text: a machine needing 100 mB on normal steam needs 25 mB on
        // superheated steam at 0.25.
        comment(provider, ConfigModule.translationKey("steam", "superheated_steam_consumption_multiplier"),
                "Global steam consumption multiplier for machines running on superheated steam.\n0.25 means such a machine only needs a quarter of the normal steam.");
        comment(provider, ConfigModule.translationKey("steam", "output_steam_fluid"),
                "Fluid id produced by steam boilers and solar boilers.\nExisting tank contents are never converted when this changes.");
        // The text states that the two output fluid ids must differ or the config fails to load.
        // This class only writes that sentence and performs no such check itself.
        comment(provider, ConfigModule.translationKey("steam", "output_superheated_steam_fluid"),
                "Fluid id produced by boilers while they run superheated.\nMust not point to the same fluid as output_steam_fluid, otherwise the config fails to load.\nExisting tank contents are never converted when this changes.");
        // The text contrasts both settings: false destroys the leftover normal steam, true
        // converts it one-for-one. Neither uses extra water.
        comment(provider, ConfigModule.translationKey("steam", "do_overheated_steam_replace"),
                "When false the normal steam left in the output tank is destroyed; when true it is converted into the same amount of superheated steam in place.\nNeither option consumes additional water.");
        comment(provider, ConfigModule.translationKey("steam_hammer", "steam_hammer_parallel"),
                "Maximum number of recipes a single steam hammer processes at once.");
        comment(provider, ConfigModule.translationKey("steam_hammer", "steam_consumption"),
                "Steam consumed per finished recipe (mB).");
        comment(provider, ConfigModule.translationKey("steam_hammer", "steam_capacity"),
                "Steam buffer capacity of a steam hammer (mB).");
        comment(provider, ConfigModule.translationKey("steam_mixer", "steam_mixer_parallel"),
                "Maximum number of recipes a single steam mixer processes at once.");
        comment(provider, ConfigModule.translationKey("steam_mixer", "steam_consumption"),
                "Steam consumed per finished recipe (mB).");
        comment(provider, ConfigModule.translationKey("steam_mixer", "steam_capacity"),
                "Steam buffer capacity of a steam mixer (mB).");
        comment(provider, ConfigModule.translationKey("steam_saw", "steam_saw_parallel"),
                "Maximum number of recipes a single steam saw processes at once.");
        comment(provider, ConfigModule.translationKey("steam_saw", "steam_consumption"),
                "Steam consumed per finished recipe (mB).");
        comment(provider, ConfigModule.translationKey("steam_saw", "steam_capacity"),
                "Steam buffer capacity of a steam saw (mB).");
        comment(provider, ConfigModule.translationKey("steam_saw", "processing_time_multiplier"),
                "Working time multiplier of the steam saw (0.25 = 4 times faster than a mechanical saw).");
        // The descriptions read the thresholds as rising from tier 1, where output starts, to tier
        // 4, where the boiler reaches full efficiency.
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_threshold_1"),
                "Lowest heat percentage at which the boiler starts producing steam.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_threshold_2"),
                "Heat percentage at which the boiler reaches efficiency tier 2.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_threshold_3"),
                "Heat percentage at which the boiler reaches efficiency tier 3.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_threshold_4"),
                "Heat percentage required for the boiler to run at full efficiency.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_1"),
                "Steam output multiplier of efficiency tier 1.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_2"),
                "Steam output multiplier of efficiency tier 2.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_3"),
                "Steam output multiplier of efficiency tier 3.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_4"),
                "Steam output multiplier of efficiency tier 4, i.e. the maximum boiler output.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_threshold_1"),
                "Heat percentage at which superheated production reaches tier 2.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_threshold_2"),
                "Heat percentage at which superheated production reaches tier 3.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_threshold_3"),
                "Heat percentage at which superheated production reaches its maximum rate.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_production_1"),
                "Superheated steam output multiplier while heat stays right above the maximum heat.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_production_2"),
                "Superheated steam output multiplier of tier 2.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_production_3"),
                "Superheated steam output multiplier of tier 3.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_production_4"),
                "Superheated steam output multiplier of tier 4, i.e. the maximum superheated output.");
        // Per the text, hiding the fluid changes only what is drawn, not how much steam is
        // produced.
        comment(provider, ConfigModule.translationKey("solar_boiler", "render_fluid"),
                "Whether or not fluids inside the solar boiler will be rendered.\nHiding the fluid does not affect steam production.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "sunlight_efficiency"),
                "Efficiency multiplier when the boiler has direct sky light (and no weather penalty).");
        comment(provider, ConfigModule.translationKey("solar_boiler", "artificial_light_efficiency"),
                "Efficiency multiplier when the boiler is lit by block light instead of sky light.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "artificial_light_threshold"),
                "Minimum block light level for the artificial light path to be usable.");
        // The text gives the reason for the daytime switch: sky light stays at 15 at night, so
        // without it the sky light path would still run in darkness.
        comment(provider, ConfigModule.translationKey("solar_boiler", "require_daylight"),
                "Whether the sky light path additionally requires daytime.\nVanilla sky light level stays at 15 at night, so without this the boiler would produce at full speed in complete darkness.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "rain_efficiency"),
                "Weather multiplier while it is raining at the boiler.");
        // The thunder multiplier text also covers snow during a thunderstorm.
        comment(provider, ConfigModule.translationKey("solar_boiler", "thunder_efficiency"),
                "Weather multiplier while a thunder storm is raging at the boiler (includes snow during thunder).");
        comment(provider, ConfigModule.translationKey("steam_burner", "heatup_seconds"),
                "Total time required for the burner to reach its maximum heat while fuel is burning.");
        comment(provider, ConfigModule.translationKey("steam_burner", "cooldown_seconds"),
                "Total time required for the burner to lose all of its heat while no fuel is burning.");
        // The text limits max_temperature to devices registered without a limit of their own and
        // marks temperature as display only.
        comment(provider, ConfigModule.translationKey("steam_burner", "max_temperature"),
                "Upper limit of the temperature while fuel is burning, applied to devices registered without their own limit.\nTemperature is display only and takes part in no calculation.");
        comment(provider, ConfigModule.translationKey("steam_burner", "show_temperature"),
                "Whether the burner temperature is shown on the goggles.");
        // A divisor, per the text: a 40 s heat-up at 4.0 takes 10 s, and it applies only while
        // below maximum heat.
        comment(provider, ConfigModule.translationKey("steam_burner", "superheated_heatup_multiplier"),
                "Divisor applied to the heat-up time while burning superheated fuel and below the maximum heat.\n4.0 means the burner heats up four times as fast.");
        // Worked through the text's numbers: with n = 10, 40 mB leaves the boiler per tick and 30
        // mB reaches the engine. That is the 0.75 ratio, which caps a directly fed engine at 75%
        // of its stress output.
        comment(provider, ConfigModule.translationKey("steam_engine", "suck_efficiency"),
                "Efficiency (0~1) of steam drawn directly from an adjacent boiler.\n4n mB is drawn out of the boiler per tick while only 3n mB reaches the engine, so a directly fed engine caps out at 75% of its stress output.");
        comment(provider, ConfigModule.translationKey("steam_engine", "superheated_consumption_multiplier"),
                "Steam consumption multiplier applied while the flywheel engine runs on superheated steam.\n0.5 means it only needs half the steam of a normal-steam run.");
        // Per the text, demand passes 25%, 50% and 75% of the full load before reaching it, and 0
        // removes the heat-up altogether.
        comment(provider, ConfigModule.translationKey("steam_engine", "heatup_seconds"),
                "Seconds required for the flywheel engine to heat up before it outputs its full stress.\nThe demand climbs through 25%, 50% and 75% of the full load during the heat-up.\n0 means no heat-up at all.");
        // Another divisor: a 20 s heat-up at 2.0 takes 10 s on superheated steam.
        comment(provider, ConfigModule.translationKey("steam_engine", "superheated_acceleration_multiplier"),
                "Divisor applied to the heat-up time while running on superheated steam.\n2.0 means the heat-up takes half as long.");
        comment(provider, ConfigModule.translationKey("steam_engine", "superheated_output_multiplier"),
                "Stress output multiplier applied while running on superheated steam.");
        // Worked from the text's formula: a 9-block boiler at multiplier 2 buffers 9 × 1000 × 2 =
        // 18000 mB, and at multiplier 0 it buffers nothing.
        comment(provider, ConfigModule.translationKey("boiler_steam", "buffer_multiplier"),
                "Buffer capacity = boiler block count * 1000 * this multiplier.\n0 means the boiler stores no steam.");
        // Worked from the tooltip's four slots: 1000 mB per slot gives a 4000 mB basin in total.
        comment(provider, ConfigModule.translationKey("bronze_basin", "slot_capacity"),
                "Fluid capacity of each tank of a bronze basin (mB).\nBasins have several tanks, so the total capacity is a multiple of this.");
        comment(provider, ConfigModule.translationKey("advanced_spout", "capacity"),
                "Fluid capacity of an advanced spout (mB).");
        comment(provider, ConfigModule.translationKey("advanced_spout", "parallel"),
                "Default parallel of newly placed advanced spouts.\nCan still be changed per block with a wrench.");
    }

    // ================================================================
    //  Ponder
    // ================================================================

    private static void addPonderLang(final EnglishLangProvider provider)
    {
        // Each addPonderScene call passes the scene id, a header, then the numbered lines in
        // display order. The header plus the lines must add up to SlPonderLang.count for that id.
        // This scene writes the header, text_1 and text_2, so its declared count must be 3.
        addPonderScene(provider, "advanced_spout",
                "Advanced Spout",
                "The Advanced Spout is an upgraded Spout",
                "It can process several items at once, and much faster");
        // Six strings in all: the header plus text_1 to text_5.
        addPonderScene(provider, "large_boiler",
                "Large Boiler",
                "A single boiler is too small to produce enough steam...",
                "Then arrange several boilers into a cube!",
                "Note: at least one of the Blaze Burners beneath it must be superheated",
                "In this case the boiler needs more water...",
                "...but it also produces more steam");
        // Seven strings in all: the header plus text_1 to text_6.
        addPonderScene(provider, "bronze_steam_pump",
                "Bronze Steam Pump",
                "Normally, a Steam Engine placed right next to a boiler runs at reduced efficiency",
                "but adding an extra Mechanical Pump is a hassle",
                "Here comes the Bronze Steam Pump!",
                "The Bronze Steam Pump moves steam without consuming any stress",
                "Back to the original problem",
                "Placing a Bronze Steam Pump between the boiler and the engine restores full efficiency");
        addPonderScene(provider, "solar_boiler",
                "Solar Boiler",
                "A Solar Boiler offers a cheaper way to obtain steam",
                "Give it water",
                "and give it enough light (the brighter, the better)...",
                "...real sunlight works best",
                "and it starts producing steam",
                "Connect it to a flywheel just like any other boiler and it outputs stress");
        // Ten strings in all: the header plus text_1 to text_9. Adding or removing a line here
        // also needs the count SlPonderLang declares for steam_engine to change, or the check
        // throws.
        addPonderScene(provider, "steam_engine",
                "Steam Stress Source",
                "To make use of steam as a source of stress, start by building a boiler",
                "Fill the boiler with water",
                "and place a heat source beneath it",
                "The heat source can be a Bronze Solid Burner...",
                "...or a Bronze Fluid Burner",
                "With both heat and water, the boiler starts producing steam",
                "Attach a Steam Engine and a flywheel to output stress",
                "It's really annoying to get scalded by steam while using steam devices",
                "So the boiler was improved so that it can't scald you any more");
        addPonderScene(provider, "steam_hammer",
                "Steam Hammer",
                "The Steam Hammer is an upgraded Mechanical Press that processes items in bulk",
                "It needs more stress than a Mechanical Press to keep running...",
                "...and a constant supply of steam as well",
                "In return, it processes several items at once",
                "Without steam the hammer cannot process anything");
        addPonderScene(provider, "steam_mixer",
                "Steam Mixer",
                "The Steam Mixer is an upgraded Mechanical Mixer",
                "It needs more stress than a Mechanical Mixer to keep running...",
                "...and a constant supply of steam as well",
                "In return, it processes several items at once",
                "Without steam the mixer cannot process anything");
        addPonderScene(provider, "steam_saw",
                "Steam Saw",
                "The Steam Saw is an upgraded Mechanical Saw",
                "It needs more stress than a Mechanical Saw to keep running...",
                "...and a constant supply of steam as well",
                "In return, it processes several items at once",
                "Without steam the saw cannot process anything");

        // Tag keys are passed whole, including the ponder.tag prefix, and go through langKey just
        // like the scene keys.
        addPonderTag(provider, "ponder.tag.steam_letters", "Create: Letter's in Steam");
        addPonderTag(provider, "ponder.tag.steam_letters.description", "Devices");
    }

    /**
     * 每场景的首个文本是标题（"header"），其余为 "text_N"。
     *
     * @throws IllegalStateException 行数与 {@link SlPonderLang#count} 不符
     */
    private static void addPonderScene(final EnglishLangProvider provider,
                                       final String scene,
                                       final String header,
                                       final String... texts)
    {
        // The declared count includes the header, which is why the check below compares it with
        // texts.length + 1 rather than texts.length.
        final int declared = SlPonderLang.count(scene);

        // For example, large_boiler passes a header plus five lines, so 5 + 1 = 6 must equal its
        // declared count. Any other value throws before a single key of that scene is written,
        // although scenes added earlier in addPonderLang remain in the provider.
        if (declared != texts.length + 1)
        {
            // The message names the scene and both counts, which identifies which scene's lines
            // disagree with the declared number.
            throw new IllegalStateException(
                    "Ponder scene \"" + scene + "\" declares " + declared
                            + " texts in code, but the English table writes " + (texts.length + 1));
        }

        // 空串不写入
        if (! header.isEmpty())
        {
            // A null header would throw NullPointerException at isEmpty; an empty string is the
            // way to omit the header. The scene still counts the header slot in the check above.
            provider.add(langKey("ponder." + scene + ".header"), header);
        }

        // Numbering starts at 1: texts[0] becomes text_1. The header has its own key and takes no
        // number.
        for (int i = 0; i < texts.length; i++)
        {
            // 空串不写入，但仍占用编号
            if (! texts[i].isEmpty())
            {
                // Because the number comes from the index, an empty texts[1] leaves text_2
                // unwritten while texts[2] still becomes text_3. Later keys therefore keep their
                // positions.
                provider.add(langKey("ponder." + scene + ".text_" + (i + 1)), texts[i]);
            }
        }
    }

    /**
     * Writes one Ponder tag string under langKey(key). A null value would throw
     * NullPointerException at isEmpty.
     */
    private static void addPonderTag(final EnglishLangProvider provider, final String key, final String value)
    {
        // 空串不写入
        if (! value.isEmpty())
        {
            provider.add(langKey(key), value);
        }
    }

    // ================================================================
    //  Advancement
    // ================================================================

    private static void addAdvancementLang(final EnglishLangProvider provider)
    {
        // Each advancement id is passed to both titleKey and descKey, so the title and its
        // description share one id. That id must match the advancement it belongs to for the two
        // lines to appear together.
        provider.add(titleKey("tin_nugget"),     "A Rare Metal?");
        provider.add(descKey("tin_nugget"),      "Pulverise Deepslate for a bit of Tin.");

        provider.add(titleKey("bronze_ingot"),   "It look like Gold!");
        // The \n splits this description into two lines.
        provider.add(descKey("bronze_ingot"),    "Mix Copper and Tin 3:1 in a Basin to get some Bronze.\nGroundwork for the steam to come.");

        provider.add(titleKey("solid_burner"),   "A Burner Under the Boiler");
        provider.add(descKey("solid_burner"),    "Handy for roasting by in winter.");

        provider.add(titleKey("fluid_burner"),   "A Burner That Eats Fluid Fuel");
        provider.add(descKey("fluid_burner"),    "Don't bother. I wanted to roast potatoes too.");

        provider.add(titleKey("solar_boiler"),  "Environmentalist");
        provider.add(descKey("solar_boiler"),   "No Burner, no fuel.");

        provider.add(titleKey("boiler"),         "The Essence of Human Technology Is Boiling Water");
        provider.add(descKey("boiler"),          "A Boiler built from several blocks.");

        provider.add(titleKey("steam_flywheel"), "The Old Timer's Back From the Grave");
        provider.add(descKey("steam_flywheel"),  "Obtain a Steam Flywheel.");

        provider.add(titleKey("steam_engine"),   "A Machine Asleep in Memory");
        provider.add(descKey("steam_engine"),    "Obtain a Flywheel Engine.");

        provider.add(titleKey("steam_container"), "Steam to Go");
        provider.add(descKey("steam_container"),  "Empty or full, both count.");

        provider.add(titleKey("steam_pump"),     "Does the Pipe Have a VIP Lane?");
        provider.add(descKey("steam_pump"),      "I'm telling you, Steam is VIP.");

        provider.add(titleKey("steam_saw"),      "Protect Yourself");
        provider.add(descKey("steam_saw"),       "Powered Saw Pro Plus.");

        provider.add(titleKey("steam_hammer"),   "Under a Lot of Pressure");
        provider.add(descKey("steam_hammer"),    "Best keep your hands out of it.");

        provider.add(titleKey("steam_mixer"),    "Why Does Bronze Hit Harder Than Iron?");
        provider.add(descKey("steam_mixer"),     "Since when does bronze outdo iron?");

        provider.add(titleKey("steam_mechanism"), "A Handy Hand Warmer in Winter");
        provider.add(descKey("steam_mechanism"),  "Craft a Steam Mechanism");

        provider.add(titleKey("sh_steam_component"), "Overdrive Mode");
        provider.add(descKey("sh_steam_component"),  "Craft a Superheated Steam Component");
    }

    /**
     * Stores a config description under the entry's key with .comment appended.
     */
    private static void comment(final EnglishLangProvider provider, final String translationKey, final String comment)
    {
        // The key is not passed through langKey, so it is exactly ConfigModule's key plus the
        // suffix. For example, translationKey("steam_saw", "steam_capacity") yields that key
        // followed by .comment.
        provider.add(translationKey + ".comment", comment);
    }

}
