/*
 * Registers two recipe-condition codecs in the steam_letters namespace, has_item and has_fluid,
 * through one deferred register. Their holders only resolve after init has attached that register
 * to the mod event bus.
 */
package dev.obnedor.steam_letters.common.register;

import com.mojang.serialization.MapCodec;

import dev.obnedor.steam_letters.common.recipe.conditions.HasFluidCondition;
import dev.obnedor.steam_letters.common.recipe.conditions.HasItemCondition;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class SlConditionTypes {
    public static final DeferredRegister<MapCodec<? extends ICondition>> CONDITION_CODECS =
            DeferredRegister.create(NeoForgeRegistries.Keys.CONDITION_CODECS, "steam_letters");

    public static final DeferredHolder<MapCodec<? extends ICondition>, MapCodec<HasItemCondition>> HAS_ITEM =
            CONDITION_CODECS.register("has_item", () -> HasItemCondition.CODEC);

    public static final DeferredHolder<MapCodec<? extends ICondition>, MapCodec<HasFluidCondition>> HAS_FLUID =
            CONDITION_CODECS.register("has_fluid", () -> HasFluidCondition.CODEC);

    /**
     * Must be given the mod event bus during construction; otherwise the codecs never enter the
     * registry and the conditions cannot be decoded.
     */
    public static void init(IEventBus bus) {
        CONDITION_CODECS.register(bus);
    }
}
