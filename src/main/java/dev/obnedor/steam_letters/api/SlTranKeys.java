/*
 * Supplies the mod's translation key strings as static members with no instance state. langKey
 * puts the fixed "steam_letters" namespace in front of a dotted key, and the private
 * creativeTabKey builds the one creative-tab key. Most constants are bare dotted suffixes with no
 * namespace. BASIC_TAB is built at class initialisation, and the two resource pack keys are full
 * strings of their own. Keys are grouped by their leading segment, such as "tooltip.",
 * "gui.goggles." and "jei.", then by block or machine name.
 */
package dev.obnedor.steam_letters.api;

public class SlTranKeys {
    /**
     * Joins the namespace and the key with a single dot through String.format. For example,
     * langKey("tooltip.steam_hammer.summary") returns
     * "steam_letters.tooltip.steam_hammer.summary". A null key is rendered by String.format as the
     * text "null", giving "steam_letters.null" instead of an exception. The namespace is written
     * as a literal here and again in creativeTabKey, so changing it means editing both.
     */
    public static String langKey(String key) {
        return String.format("%s.%s", "steam_letters", key);
    }

    /**
     * Builds "itemGroup.<namespace>.<key>", so creativeTabKey("basic") yields
     * "itemGroup.steam_letters.basic". It reads no static fields, so BASIC_TAB can call it during
     * class initialisation without meeting an uninitialised value.
     */
    private static String creativeTabKey(String key) {
        return String.format("itemGroup.%s.%s", "steam_letters", key);
    }

    /**
     * Computed by a method call, so it is not a compile-time constant. Other classes read it at
     * run time rather than inlining it, and it is the only constant here whose value is not
     * written out literally.
     */
    public static final String BASIC_TAB = creativeTabKey("basic");
    /**
     * These two resource pack keys carry their own "resourcepack.steam_letters_thermal" prefix
     * instead of the bare-suffix form used by the other constants. They are plain string literals,
     * so javac inlines them into the classes that use them; changing a value needs those classes
     * recompiled.
     */
    public static final String THERMAL_PACK_TITLE = "resourcepack.steam_letters_thermal.title";
    public static final String THERMAL_PACK_DESCRIPTION = "resourcepack.steam_letters_thermal.description";

    public static final String WIP_HIDE_WARNING = "wip.hide.warning";

    /**
     * The "tooltip.common." keys are not tied to one machine. They sit beside machine-specific
     * keys of similar names, such as the steam saw's consumption or the advanced spout's capacity,
     * which are distinct strings and so separate entries.
     */
    public static final String TOOLTIP_COMMON_PARALLEL = "tooltip.common.parallel";
    public static final String TOOLTIP_COMMON_CAPACITY = "tooltip.common.capacity";
    public static final String TOOLTIP_COMMON_CONSUMPTION = "tooltip.common.consumption";
    public static final String TOOLTIP_COMMON_ROTATION = "tooltip.common.rotation";
    public static final String TOOLTIP_COMMON_STRESS_IMPACT = "tooltip.common.stress_impact";
    public static final String TOOLTIP_COMMON_SUPERHEATED_CONSUMPTION = "tooltip.common.superheated_consumption";
    public static final String TOOLTIP_COMMON_CONDITION = "tooltip.common.condition";
    public static final String TOOLTIP_COMMON_PRODUCTION = "tooltip.common.production";
    public static final String TOOLTIP_COMMON_WATER_STEAM_CAPACITY = "tooltip.common.water_steam_capacity";

    public static final String TOOLTIP_STEAM_HAMMER_SUMMARY = "tooltip.steam_hammer.summary";

    public static final String TOOLTIP_STEAM_MIXER_SUMMARY = "tooltip.steam_mixer.summary";

    public static final String TOOLTIP_STEAM_SAW_SUMMARY = "tooltip.steam_saw.summary";
    /**
     * The saw has its own processing time and consumption keys in addition to its summary, unlike
     * the hammer and mixer, which have only a summary here.
     */
    public static final String TOOLTIP_STEAM_SAW_PROCESSING_TIME = "tooltip.steam_saw.processing_time";
    public static final String TOOLTIP_STEAM_SAW_CONSUMPTION = "tooltip.steam_saw.consumption";

    public static final String TOOLTIP_ADVANCED_SPOUT_SUMMARY = "tooltip.advanced_spout.summary";
    /**
     * Parallel and capacity exist both here and under "tooltip.common."; the two forms differ in
     * their middle segment, so each names a different entry.
     */
    public static final String TOOLTIP_ADVANCED_SPOUT_PARALLEL = "tooltip.advanced_spout.parallel";
    public static final String TOOLTIP_ADVANCED_SPOUT_CAPACITY = "tooltip.advanced_spout.capacity";
    public static final String TOOLTIP_ADVANCED_SPOUT_NO_STEAM = "tooltip.advanced_spout.no_steam";

    public static final String TOOLTIP_BRONZE_BOILER_SUMMARY = "tooltip.bronze_boiler.summary";
    public static final String TOOLTIP_BRONZE_BOILER_NEEDS_BURNER = "tooltip.bronze_boiler.needs_burner";
    public static final String TOOLTIP_BRONZE_BOILER_SUPERHEATED = "tooltip.bronze_boiler.superheated";
    /**
     * The four "large_" keys form their own group for the bronze boiler, separate from its
     * summary, burner and superheated lines.
     */
    public static final String TOOLTIP_BRONZE_BOILER_LARGE_HEADER = "tooltip.bronze_boiler.large_header";
    public static final String TOOLTIP_BRONZE_BOILER_LARGE_SIZE = "tooltip.bronze_boiler.large_size";
    public static final String TOOLTIP_BRONZE_BOILER_LARGE_PRODUCTION = "tooltip.bronze_boiler.large_production";
    public static final String TOOLTIP_BRONZE_BOILER_LARGE_HEAT = "tooltip.bronze_boiler.large_heat";

    public static final String TOOLTIP_SOLAR_BOILER_SUMMARY = "tooltip.solar_boiler.summary";
    /**
     * Light and weather are the two solar boiler keys apart from its summary.
     */
    public static final String TOOLTIP_SOLAR_BOILER_LIGHT = "tooltip.solar_boiler.light";
    public static final String TOOLTIP_SOLAR_BOILER_WEATHER = "tooltip.solar_boiler.weather";

    public static final String TOOLTIP_SOLID_BURNER_SUMMARY = "tooltip.solid_burner.summary";
    public static final String TOOLTIP_FLUID_BURNER_SUMMARY = "tooltip.fluid_burner.summary";
    /**
     * Max heat, cycle and superheated use a shared "tooltip.burner." segment, while the tank and
     * fuel cycle keys below are under "tooltip.fluid_burner.".
     */
    public static final String TOOLTIP_BURNER_MAX_HEAT = "tooltip.burner.max_heat";
    public static final String TOOLTIP_BURNER_CYCLE = "tooltip.burner.cycle";
    public static final String TOOLTIP_BURNER_SUPERHEATED = "tooltip.burner.superheated";
    public static final String TOOLTIP_FLUID_BURNER_TANK = "tooltip.fluid_burner.tank";
    public static final String TOOLTIP_FLUID_BURNER_FUEL_CYCLE = "tooltip.fluid_burner.fuel_cycle";

    public static final String TOOLTIP_STEAM_ENGINE_SUMMARY = "tooltip.steam_engine.summary";
    public static final String TOOLTIP_STEAM_ENGINE_OUTPUT = "tooltip.steam_engine.output";
    public static final String TOOLTIP_STEAM_ENGINE_CONSUMPTION = "tooltip.steam_engine.consumption";
    public static final String TOOLTIP_STEAM_ENGINE_CAPACITY = "tooltip.steam_engine.capacity";
    public static final String TOOLTIP_STEAM_ENGINE_HEATUP = "tooltip.steam_engine.heatup";
    public static final String TOOLTIP_STEAM_ENGINE_DIRECT_DRAW = "tooltip.steam_engine.direct_draw";
    public static final String TOOLTIP_STEAM_ENGINE_SUPERHEATED_HEADER = "tooltip.steam_engine.superheated_header";
    public static final String TOOLTIP_STEAM_ENGINE_SUPERHEATED_EFFECTS = "tooltip.steam_engine.superheated_effects";

    /**
     * Goggle keys use the "gui.goggles." segment rather than "tooltip.", and each block's bare key
     * (such as "gui.goggles.steam_burner") sits beside its dotted sub-keys.
     */
    public static final String GOGGLE_STEAM_BURNER = "gui.goggles.steam_burner";
    public static final String GOGGLE_STEAM_BURNER_HEAT = "gui.goggles.steam_burner.heat";
    public static final String GOGGLE_STEAM_BURNER_TEMPERATURE = "gui.goggles.steam_burner.temperature";
    public static final String GOGGLE_STEAM_BURNER_FUEL_TIME = "gui.goggles.steam_burner.fuel_time";
    public static final String GOGGLE_STEAM_BURNER_EFFICIENCY = "gui.goggles.steam_burner.efficiency";
    public static final String GOGGLE_SOLAR_BOILER = "gui.goggles.solar_boiler";
    public static final String GOGGLE_SOLAR_BOILER_WORKING = "gui.goggles.solar_boiler.working";
    public static final String GOGGLE_SOLAR_BOILER_IDLE = "gui.goggles.solar_boiler.idle";
    public static final String GOGGLE_SOLAR_BOILER_NO_WATER = "gui.goggles.solar_boiler.no_water";
    /**
     * Five light-source keys follow: sunlight, rain, thunder, artificial and none.
     */
    public static final String GOGGLE_SOLAR_BOILER_LIGHT_SUNLIGHT = "gui.goggles.solar_boiler.light.sunlight";
    public static final String GOGGLE_SOLAR_BOILER_LIGHT_RAIN = "gui.goggles.solar_boiler.light.rain";
    public static final String GOGGLE_SOLAR_BOILER_LIGHT_THUNDER = "gui.goggles.solar_boiler.light.thunder";
    public static final String GOGGLE_SOLAR_BOILER_LIGHT_ARTIFICIAL = "gui.goggles.solar_boiler.light.artificial";
    public static final String GOGGLE_SOLAR_BOILER_LIGHT_NONE = "gui.goggles.solar_boiler.light.none";
    public static final String GOGGLE_SOLAR_BOILER_PRODUCTION = "gui.goggles.solar_boiler.production";
    public static final String GOGGLE_SOLAR_BOILER_RATE = "gui.goggles.solar_boiler.rate";
    public static final String GOGGLE_STEAM_ENGINE = "gui.goggles.steam_engine";
    /**
     * Three engine status keys follow: idle, heatup and running. "status.heatup" is a different
     * key from GOGGLE_STEAM_ENGINE_HEATUP two lines below, which has no "status." segment.
     */
    public static final String GOGGLE_STEAM_ENGINE_STATUS_IDLE = "gui.goggles.steam_engine.status.idle";
    public static final String GOGGLE_STEAM_ENGINE_STATUS_HEATUP = "gui.goggles.steam_engine.status.heatup";
    public static final String GOGGLE_STEAM_ENGINE_STATUS_RUNNING = "gui.goggles.steam_engine.status.running";
    public static final String GOGGLE_STEAM_ENGINE_HEATUP = "gui.goggles.steam_engine.heatup";
    public static final String GOGGLE_STEAM_ENGINE_STRESS = "gui.goggles.steam_engine.stress";
    public static final String GOGGLE_STEAM_ENGINE_STEAM = "gui.goggles.steam_engine.steam";
    /**
     * These two keys use a plain "boiler" segment, while the group below uses "steam_boiler"; the
     * two groups are separate keys.
     */
    public static final String GOGGLE_BOILER_STEAM_OUTPUT_RATE = "gui.goggles.boiler.steam_output_rate";
    public static final String GOGGLE_BOILER_WATER_STORED = "gui.goggles.boiler.water_stored";

    public static final String GOGGLE_STEAM_BOILER_STEAM = "gui.goggles.steam_boiler.steam";
    public static final String GOGGLE_STEAM_BOILER_HEAT = "gui.goggles.steam_boiler.heat";
    public static final String GOGGLE_STEAM_BOILER_EFFICIENCY = "gui.goggles.steam_boiler.efficiency";
    public static final String GOGGLE_STEAM_BOILER_LEVEL = "gui.goggles.steam_boiler.level";
    public static final String GOGGLE_STEAM_BOILER_SIZE = "gui.goggles.steam_boiler.size";
    public static final String GOGGLE_STEAM_BOILER_SUPERHEATED = "gui.goggles.steam_boiler.superheated";
    /**
     * The yes and no keys extend the superheated key by one more segment, giving three related but
     * independent strings.
     */
    public static final String GOGGLE_STEAM_BOILER_SUPERHEATED_YES = "gui.goggles.steam_boiler.superheated.yes";
    public static final String GOGGLE_STEAM_BOILER_SUPERHEATED_NO = "gui.goggles.steam_boiler.superheated.no";
    public static final String GOGGLE_STEAM_BOILER_NO_BURNER = "gui.goggles.steam_boiler.no_burner";

    public static final String GOGGLE_STEAM_MACHINE_STEAM = "gui.goggles.steam_machine.steam";
    public static final String GOGGLE_STEAM_MACHINE_OPERATIONS = "gui.goggles.steam_machine.operations";
    public static final String GOGGLE_STEAM_MACHINE_PARALLEL = "gui.goggles.steam_machine.parallel";

    public static final String GOGGLE_BRONZE_DEPOT_CONTENTS = "gui.goggles.bronze_depot.contents";

    /**
     * Four keys under the "jei." segment name the solid fuel, fluid fuel, heated and superheated
     * cases.
     */
    public static final String JEI_SOLID_FUEL = "jei.solid_fuel";
    public static final String JEI_FLUID_FUEL = "jei.fluid_fuel";
    public static final String JEI_HEATED = "jei.heated";
    public static final String JEI_SUPERHEATED = "jei.superheated";

    /**
     * Steam container keys cover the empty, fluid and steam-only states as well as the extract,
     * insert and extract-more actions.
     */
    public static final String TOOLTIP_STEAM_CONTAINER_EMPTY = "tooltip.steam_container.empty";
    public static final String TOOLTIP_STEAM_CONTAINER_FLUID = "tooltip.steam_container.fluid";
    public static final String TOOLTIP_STEAM_CONTAINER_ONLY_STEAM = "tooltip.steam_container.only_steam";
    public static final String TOOLTIP_STEAM_CONTAINER_EXTRACT = "tooltip.steam_container.extract";
    public static final String TOOLTIP_STEAM_CONTAINER_INSERT = "tooltip.steam_container.insert";
    public static final String TOOLTIP_STEAM_CONTAINER_EXTRACT_MORE = "tooltip.steam_container.extract_more";

    public static final String TOOLTIP_STEAM_PUMP_SUMMARY = "tooltip.steam_pump.summary";
    /**
     * The numbered behaviour keys are separate literals, and nothing in this class builds them
     * from an index, so each number has its own constant.
     */
    public static final String TOOLTIP_STEAM_PUMP_BEHAVIOUR1 = "tooltip.steam_pump.behaviour1";
    public static final String TOOLTIP_STEAM_PUMP_BEHAVIOUR2 = "tooltip.steam_pump.behaviour2";
    public static final String TOOLTIP_STEAM_PUMP_BEHAVIOUR3 = "tooltip.steam_pump.behaviour3";

    /**
     * Keys use the "sh_steam_component" segment exactly as written, with the same
     * summary-plus-three-behaviours pattern as the steam pump.
     */
    public static final String TOOLTIP_SH_STEAM_COMPONENT_SUMMARY = "tooltip.sh_steam_component.summary";
    public static final String TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR1 = "tooltip.sh_steam_component.behaviour1";
    public static final String TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR2 = "tooltip.sh_steam_component.behaviour2";
    public static final String TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR3 = "tooltip.sh_steam_component.behaviour3";

    public static final String TOOLTIP_BRONZE_BASIN_SUMMARY = "tooltip.bronze_basin.summary";
    /**
     * The bronze basin has two numbered behaviour keys, not three like the two groups above.
     */
    public static final String TOOLTIP_BRONZE_BASIN_BEHAVIOUR1 = "tooltip.bronze_basin.behaviour1";
    public static final String TOOLTIP_BRONZE_BASIN_BEHAVIOUR2 = "tooltip.bronze_basin.behaviour2";
}
