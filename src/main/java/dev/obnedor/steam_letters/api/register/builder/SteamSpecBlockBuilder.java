/*
 * Collects the four engine figures for a steam block as suppliers in a SpecParts object and turns
 * them into a SteamEngineSpec only when the block factory runs. Each setter replaces the stored
 * supplier and returns the builder for chaining, so the last call for a figure wins, and every
 * call made before the block is constructed reaches the spec.
 */
package dev.obnedor.steam_letters.api.register.builder;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.BuilderCallback;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.config.common.SteamBurnerConfig;

import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class SteamSpecBlockBuilder<T extends Block, P> extends BlockBuilder<T, P> {
    protected final SpecParts parts;

    protected SteamSpecBlockBuilder(
            AbstractRegistrate<?> owner,
            P parent,
            String name,
            BuilderCallback callback,
            SpecParts parts,
            NonNullBiFunction<BlockBehaviour.Properties, SteamEngineSpec, T> factory
    ) {
        // The factory given to the parent captures the parts parameter, so parts.build() runs when
        // the block is created and sees all setter calls made up to then; block properties start
        // from BlockBehaviour.Properties::of.
        super(
                owner,
                parent,
                name,
                callback,
                props -> factory.apply(props, parts.build()),
                BlockBehaviour.Properties::of
        );
        this.parts = parts;
    }

    public SteamSpecBlockBuilder<T, P> capacity(int value) {
        // A fixed value is wrapped in a constant supplier so that fixed and config-driven figures
        // share one type.
        parts.capacity = () -> value;
        return this;
    }

    public SteamSpecBlockBuilder<T, P> capacity(IntSupplier supplier) {
        parts.capacity = supplier;
        return this;
    }

    public SteamSpecBlockBuilder<T, P> production(double value) {
        parts.production = () -> value;
        return this;
    }

    public SteamSpecBlockBuilder<T, P> production(DoubleSupplier supplier) {
        parts.production = supplier;
        return this;
    }

    public SteamSpecBlockBuilder<T, P> maxHeat(double value) {
        parts.maxHeat = () -> value;
        return this;
    }

    public SteamSpecBlockBuilder<T, P> maxHeat(DoubleSupplier supplier) {
        parts.maxHeat = supplier;
        return this;
    }

    public SteamSpecBlockBuilder<T, P> temperature(double value) {
        parts.temperature = () -> value;
        return this;
    }

    public SteamSpecBlockBuilder<T, P> temperature(DoubleSupplier supplier) {
        parts.temperature = supplier;
        return this;
    }

    public static class SpecParts {
        private IntSupplier capacity = () -> 0;
        private DoubleSupplier production = () -> 0.0;
        /**
         * Has no setter here; when it stays null, build() reuses the production supplier, so large
         * production then equals normal production.
         */
        DoubleSupplier largeProduction;
        private DoubleSupplier maxHeat = () -> 0.0;
        /**
         * Unlike the other figures, which default to zero, temperature defaults to the burner
         * config maximum, read anew on each call of the supplier.
         */
        private DoubleSupplier temperature = () -> SteamBurnerConfig.MAX_TEMPERATURE.get();

        private SteamEngineSpec build() {
            // Suppliers are handed over unevaluated, and the fallback for largeProduction is the
            // very same supplier object as production.
            return new SteamEngineSpec(capacity, production, largeProduction != null ? largeProduction : production, maxHeat, temperature);
        }
    }
}
