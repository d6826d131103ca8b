// Stand-in for Registrate's ProviderType (com.tterrag.registrate.providers): named provider factories; a later name replaces an earlier one.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class ProviderType<T extends RegistrateProvider> {
    public record Context(AbstractRegistrate<?> parent, GatherDataEvent event, PackOutput output) {
    }

    private static final Map<String, ProviderType<?>> TYPES = new LinkedHashMap<>();

    public static final ProviderType<RegistrateLangProvider> LANG = register("lang",
            (p, e) -> new RegistrateLangProvider(p, e.getGenerator().getPackOutput()));
    public static final ProviderType<RegistrateBlockstateProvider> BLOCKSTATE = register("blockstate",
            (p, e) -> new RegistrateBlockstateProvider(p, e.getGenerator().getPackOutput()));
    public static final ProviderType<RegistrateItemModelProvider> ITEM_MODEL = register("item_model",
            (p, e) -> new RegistrateItemModelProvider(p, e.getGenerator().getPackOutput()));
    public static final ProviderType<RegistrateTagsProvider.IntrinsicImpl<Block>> BLOCK_TAGS = register("tags/block",
            (p, e) -> new RegistrateTagsProvider.IntrinsicImpl<>(p, ProviderType.BLOCK_TAGS, e.getGenerator().getPackOutput(), BuiltInRegistries.BLOCK));
    public static final ProviderType<RegistrateItemTagsProvider> ITEM_TAGS = register("tags/item",
            (p, e) -> new RegistrateItemTagsProvider(p, e.getGenerator().getPackOutput()));
    public static final ProviderType<RegistrateTagsProvider.IntrinsicImpl<Fluid>> FLUID_TAGS = register("tags/fluid",
            (p, e) -> new RegistrateTagsProvider.IntrinsicImpl<>(p, ProviderType.FLUID_TAGS, e.getGenerator().getPackOutput(), BuiltInRegistries.FLUID));
    public static final ProviderType<RegistrateLootTableProvider> LOOT = register("loot",
            (p, e) -> new RegistrateLootTableProvider(p, e.getGenerator().getPackOutput()));
    public static final ProviderType<RegistrateAdvancementProvider> ADVANCEMENT = register("advancement",
            (p, e) -> new RegistrateAdvancementProvider(p, e.getGenerator().getPackOutput()));

    private final NonNullFunction<Context, T> factory;

    private ProviderType(NonNullFunction<Context, T> factory) {
        this.factory = factory;
    }

    public static <T extends RegistrateProvider> ProviderType<T> registerProvider(String name, NonNullFunction<Context, T> factory) {
        ProviderType<T> type = new ProviderType<>(factory);
        TYPES.put(name, type);
        return type;
    }

    public static <T extends RegistrateProvider> ProviderType<T> register(String name, NonNullBiFunction<AbstractRegistrate<?>, GatherDataEvent, T> factory) {
        return registerProvider(name, c -> factory.apply(c.parent(), c.event()));
    }

    public static Collection<ProviderType<?>> all() {
        return TYPES.values();
    }

    public T create(AbstractRegistrate<?> parent, GatherDataEvent event) {
        return factory.apply(new Context(parent, event, event.getGenerator().getPackOutput()));
    }
}
