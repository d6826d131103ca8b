/*
 * Builds a steam engine block whose SteamEngineDriveSpec is assembled from values set on this
 * builder. Every setter writes into one SteamEngineDriveSpec.Builder held for the builder's life.
 * The block factory calls build on it only when the block itself is created, so setters called any
 * time before that take effect. create supplies a fresh spec builder and default blockstate, loot
 * and lang data, and block properties start from empty defaults.
 */
package dev.obnedor.steam_letters.api.register.builder;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.BuilderCallback;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;

import dev.obnedor.steam_letters.api.machine.SteamEngineDriveSpec;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlock;

import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SteamEngineBlockBuilder<T extends SteamEngineBlock, P> extends BlockBuilder<T, P>
{
    /**
     * Shared between the setters and the factory lambda. It must stay the same instance for the
     * set values to reach the built spec.
     */
    private final SteamEngineDriveSpec.Builder driveParts;

    protected SteamEngineBlockBuilder(
        AbstractRegistrate<?> owner,
        P parent,
        String name,
        BuilderCallback callback,
        SteamEngineDriveSpec.Builder driveParts,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineDriveSpec, T> factory)
    {
        // driveParts.build() runs inside the factory, once each time the block is constructed, not
        // when this constructor runs.
        super(
            owner,
            parent,
            name,
            callback,
            properties -> factory.apply(properties, driveParts.build()),
            () -> BlockBehaviour.Properties.of()
        );

        this.driveParts = driveParts;
    }

    public static <T extends SteamEngineBlock, P> SteamEngineBlockBuilder<T, P>
    create(
        AbstractRegistrate<?> owner,
        P parent,
        String name,
        BuilderCallback callback,
        NonNullBiFunction<BlockBehaviour.Properties, SteamEngineDriveSpec, T> factory)
    {
        var builder = new SteamEngineBlockBuilder<>(owner, parent, name, callback, SteamEngineDriveSpec.builder(), factory);

        builder.defaultBlockstate().defaultLoot().defaultLang();

        return builder;
    }

    /**
     * Each setter overload passes its value straight to the spec builder; this class keeps no copy
     * of its own.
     */
    public SteamEngineBlockBuilder<T, P> strength(double strength)
    {
        this.driveParts.strength(strength);
        return this;
    }

    public SteamEngineBlockBuilder<T, P> strength(DoubleSupplier strength)
    {
        this.driveParts.strength(strength);
        return this;
    }

    public SteamEngineBlockBuilder<T, P> speed(double speed)
    {
        this.driveParts.speed(speed);
        return this;
    }

    public SteamEngineBlockBuilder<T, P> speed(DoubleSupplier speed)
    {
        this.driveParts.speed(speed);
        return this;
    }

    public SteamEngineBlockBuilder<T, P> consumption(double consumption)
    {
        this.driveParts.consumption(consumption);
        return this;
    }

    public SteamEngineBlockBuilder<T, P> consumption(DoubleSupplier supplier)
    {
        this.driveParts.consumption(supplier);
        return this;
    }

    /**
     * Capacity is the only integer value; the others are doubles.
     */
    public SteamEngineBlockBuilder<T, P> capacity(int capacity)
    {
        this.driveParts.capacity(capacity);
        return this;
    }

    public SteamEngineBlockBuilder<T, P> capacity(IntSupplier capacity)
    {
        this.driveParts.capacity(capacity);
        return this;
    }

    public SteamEngineBlockBuilder<T, P> material(ResourceLocation material)
    {
        this.driveParts.material(material);
        return this;
    }

    /**
     * ResourceLocation.parse reads namespace:path. A string with no colon gets the minecraft
     * namespace, and invalid characters throw.
     */
    public SteamEngineBlockBuilder<T, P> material(String material)
    {
        material(ResourceLocation.parse(material));
        return this;
    }
}
