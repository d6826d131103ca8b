/*
 * Builds a solar boiler block whose SteamEngineSpec comes from its own fresh set of spec parts. It
 * adds no setters beyond those of SteamSpecBlockBuilder. create wires the factory and applies
 * default blockstate, loot and lang data; the caller then chains any spec settings before build.
 */
package dev.obnedor.steam_letters.api.register.builder;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.builders.BuilderCallback;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SolarBoilerBlockBuilder<T extends SolarBoilerBlock, P> extends SteamSpecBlockBuilder<T, P>
{
    private SolarBoilerBlockBuilder(
        AbstractRegistrate<?> owner,
        P parent,
        String name,
        BuilderCallback callback,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        // Each builder gets a new SpecParts, so solar boilers do not share spec settings.
        super(owner, parent, name, callback, new SpecParts(), factory);
    }

    public static <T extends SolarBoilerBlock, P> SolarBoilerBlockBuilder<T, P>
    create(
        AbstractRegistrate<?> owner,
        P parent,
        String name,
        BuilderCallback callback,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        var builder = new SolarBoilerBlockBuilder<>(owner, parent, name, callback, factory);

        builder.defaultBlockstate().defaultLoot().defaultLang();

        return builder;
    }
}
