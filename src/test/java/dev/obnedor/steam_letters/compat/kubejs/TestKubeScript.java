/*
 * Makes the same calls a modpack's scripts would. At startup it creates blocks through
 * StartupEvents.registry, and each type string picks the mod's builder. When the server loads
 * recipes it adds fuel recipes through ServerEvents.recipes. KubeJSPluginTest checks each block
 * and recipe made here.
 */
package dev.obnedor.steam_letters.compat.kubejs;

import dev.latvian.mods.kubejs.plugin.builtin.event.ServerEvents;
import dev.latvian.mods.kubejs.plugin.builtin.event.StartupEvents;
import dev.obnedor.steam_letters.compat.kubejs.builder.BoilerBuilder;
import dev.obnedor.steam_letters.compat.kubejs.builder.FluidBurnerBuilder;
import dev.obnedor.steam_letters.compat.kubejs.builder.SolidBurnerBuilder;
import dev.obnedor.steam_letters.compat.kubejs.builder.SteamEngineDeviceBuilder;

import net.minecraft.resources.ResourceLocation;

/** Stands for a modpack's startup and server scripts, making the same calls; TestHost names it to the stand-in KubeJS. */
public class TestKubeScript implements Runnable {
    @Override
    public void run() {
        // create returns the builder for the given type id. The cast exposes that builder's own
        // setters.
        StartupEvents.registry("block", event -> {
            ((BoilerBuilder) event.create("test_boiler", "steam_letters:boiler")).material(ResourceLocation.parse("kubejs:copper"));
            ((SolidBurnerBuilder) event.create("test_solid_burner", "steam_letters:solid_burner")).maxHeat(200);
            ((FluidBurnerBuilder) event.create("test_fluid_burner", "steam_letters:fluid_burner")).capacity(4000);
            event.create("test_solar", "steam_letters:solar");
            ((SteamEngineDeviceBuilder) event.create("test", "steam_letters:engine_and_flywheel")).strength(1000).speed(16);
        });
        ServerEvents.recipes(event -> {
            // Mud bricks become a solid fuel with a time of 300.
            event.recipes("steam_letters").get("solid_fuel").create("minecraft:mud_bricks", 300);
            event.recipes("steam_letters").get("fluid_fuel").create("kubejs:no_such_fluid", 100, false); // fails to serialize: skipped
            // A "#" prefix names a fluid tag instead of a single fluid. This fuel has time 200 and
            // is superheated.
            event.recipes("steam_letters").get("fluid_fuel").create("#kubejs:test_fuel", 200, true);
        });
    }
}
