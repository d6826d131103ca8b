/*
 * Builds a burner block whose SteamEngineSpec comes from its own fresh set of spec parts. Unlike
 * the boiler builder it adds no settings of its own. create therefore only wires the factory and
 * applies default blockstate, loot and lang data; any spec setting comes from the
 * SteamSpecBlockBuilder parent.
 */
package dev.obnedor.steam_letters.api.register.builder;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.builders.BuilderCallback;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.common.block.burner.AbstractBurnerBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BurnerBlockBuilder<T extends AbstractBurnerBlock, P> extends SteamSpecBlockBuilder<T, P>
{
    private BurnerBlockBuilder(
        AbstractRegistrate<?> owner,
        P parent, String name,
        BuilderCallback callback,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        // Each builder gets a new SpecParts, so settings made on one burner never reach another.
        super(owner, parent, name, callback, new SpecParts(), factory);
    }

    public static <T extends AbstractBurnerBlock, P> BurnerBlockBuilder<T, P>
    create(
        AbstractRegistrate<?> owner,
        P parent, String name,
        BuilderCallback callback,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory)
    {
        var builder = new BurnerBlockBuilder<>(owner, parent, name, callback, factory);

        builder.defaultBlockstate().defaultLoot().defaultLang();

        return builder;
    }
}
