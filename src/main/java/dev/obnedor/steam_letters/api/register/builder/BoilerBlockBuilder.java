/*
 * Builds a steam boiler block whose SteamEngineSpec comes from the shared spec parts plus a
 * large-production value. The constructor is private, so create is the only way in. create seeds
 * that value with 12, then applies default blockstate, loot and lang data before the caller chains
 * further settings.
 */
package dev.obnedor.steam_letters.api.register.builder;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.builders.BuilderCallback;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlock;

import java.util.function.DoubleSupplier;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BoilerBlockBuilder<T extends SteamBoilerBlock, P> extends SteamSpecBlockBuilder<T, P>
{
    private BoilerBlockBuilder(
        AbstractRegistrate<?> owner,
        P parent,
        String name,
        BuilderCallback callback,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        super(owner, parent, name, callback, new SpecParts(), factory);
    }

    /**
     * Stores the constant as a supplier, so both overloads leave the same kind of value in parts.
     * Each call replaces the previous value, including the default of 12.
     */
    public BoilerBlockBuilder<T, P> largeProduction(double production)
    {
        this.parts.largeProduction = () -> production;
        return this;
    }

    /**
     * The supplier is stored as given, not read here.
     */
    public BoilerBlockBuilder<T, P> largeProduction(DoubleSupplier production)
    {
        this.parts.largeProduction = production;
        return this;
    }

    public static <T extends SteamBoilerBlock, P> BoilerBlockBuilder<T, P>
    create(
        AbstractRegistrate<?> owner,
        P parent,
        String name,
        BuilderCallback callback,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        var builder = new BoilerBlockBuilder<>(owner, parent, name, callback, factory);

        // Default for boilers that never call largeProduction. It is assigned after construction,
        // so the constructor alone does not provide it.
        builder.parts.largeProduction = () -> 12D;

        builder.defaultBlockstate().defaultLoot().defaultLang();

        return builder;
    }
}
