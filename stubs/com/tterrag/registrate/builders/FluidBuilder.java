// Stand-in for Registrate's FluidBuilder (com.tterrag.registrate): registers a fluid type, source, flowing fluid and bucket.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.providers.ProviderType;
import com.tterrag.registrate.util.entry.FluidEntry;
import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class FluidBuilder<T extends BaseFlowingFluid, P> extends AbstractBuilder<Fluid, T, P, FluidBuilder<T, P>> {
    @FunctionalInterface
    public interface FluidTypeFactory {
        FluidType create(FluidType.Properties properties, ResourceLocation stillTexture, ResourceLocation flowingTexture);
    }

    private final String sourceName;
    private final NonNullFunction<BaseFlowingFluid.Properties, T> factory;
    private final NoConfigBuilder<FluidType, FluidType, FluidBuilder<T, P>> type;
    private NoConfigBuilder<Fluid, BaseFlowingFluid, FluidBuilder<T, P>> source;
    private ItemBuilder<?, ?> bucket;

    // The builder's own entry is the flowing fluid, "flowing_" + name; source and type take the plain name.
    protected FluidBuilder(AbstractRegistrate<?> owner, P parent, String name, BuilderCallback callback, ResourceLocation stillTexture,
                           ResourceLocation flowingTexture, FluidTypeFactory typeFactory, NonNullFunction<BaseFlowingFluid.Properties, T> factory) {
        super(owner, parent, "flowing_" + name, callback, Registries.FLUID);
        this.sourceName = name;
        this.factory = factory;
        this.type = new NoConfigBuilder<>(owner, this, name, callback, NeoForgeRegistries.Keys.FLUID_TYPES,
                () -> typeFactory.create(FluidType.Properties.create(), stillTexture, flowingTexture));
    }

    /**
     * No source, bucket or block is set up by default here, so source(...) must be called before
     * register() or the null source fails; Registrate's FluidBuilder.create adds a default source
     * fluid, bucket and legacy block.
     */
    public static <T extends BaseFlowingFluid, P> FluidBuilder<T, P> create(AbstractRegistrate<?> owner, P parent, String name, BuilderCallback callback,
            ResourceLocation stillTexture, ResourceLocation flowingTexture, FluidTypeFactory typeFactory, NonNullFunction<BaseFlowingFluid.Properties, T> factory) {
        return new FluidBuilder<>(owner, parent, name, callback, stillTexture, flowingTexture, typeFactory, factory);
    }

    private BaseFlowingFluid.Properties makeProperties() {
        BaseFlowingFluid.Properties properties = new BaseFlowingFluid.Properties(type::getEntry, source::getEntry, this::getEntry);
        return bucket == null ? properties : properties.bucket(bucket::getEntry);
    }

    public FluidBuilder<T, P> source(NonNullFunction<BaseFlowingFluid.Properties, ? extends BaseFlowingFluid> factory) {
        source = new NoConfigBuilder<>(getOwner(), this, sourceName, getCallback(), Registries.FLUID, () -> factory.apply(makeProperties()));
        return this;
    }

    public <I extends Item> ItemBuilder<I, FluidBuilder<T, P>> bucket(NonNullBiFunction<Fluid, Item.Properties, ? extends I> factory) {
        ItemBuilder<I, FluidBuilder<T, P>> builder = ItemBuilder.<I, FluidBuilder<T, P>>create(getOwner(), this, sourceName + "_bucket", getCallback(),
                p -> factory.apply(source.getEntry(), p.stacksTo(1)));
        bucket = builder;
        return builder;
    }

    // Tags are written by the tag provider for both fluids; the server binds them from that data.
    @SafeVarargs
    public final FluidBuilder<T, P> tag(TagKey<Fluid>... tags) {
        getOwner().addDataGenerator(ProviderType.FLUID_TAGS, provider -> {
            for (TagKey<Fluid> tag : tags) {
                provider.addTag(tag).add(source.getEntry()).add(getEntry());
            }
        });
        return this;
    }

    public FluidBuilder<T, P> lang(String name) {
        return lang(fluid -> fluid.getFluidType().getDescriptionId(), name);
    }

    // Fluid blocks are not modelled; the fluid's legacy block stays its own concern.
    public FluidBuilder<T, P> noBlock() {
        return this;
    }

    @Override
    protected T createEntry() {
        return factory.apply(makeProperties());
    }

    @Override
    protected RegistryEntry<Fluid, T> createEntryWrapper(ResourceKey<Fluid> key) {
        return new FluidEntry<>(key);
    }

    @Override
    public FluidEntry<T> register() {
        type.register();
        source.register();
        return (FluidEntry<T>) super.register();
    }
}
