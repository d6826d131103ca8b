// Stand-in for Registrate's AbstractRegistrate (com.tterrag.registrate): queues builder entries and registers them on RegisterEvent.
package com.tterrag.registrate;

import com.tterrag.registrate.builders.AbstractBuilder;
import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.FluidBuilder;
import com.tterrag.registrate.builders.ItemBuilder;
import com.tterrag.registrate.providers.ProviderType;
import com.tterrag.registrate.providers.RegistrateProvider;
import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.LogicalSide;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.RegisterEvent;

public abstract class AbstractRegistrate<S extends AbstractRegistrate<S>> {
    private final String modid;
    private final Map<ResourceKey<? extends Registry<?>>, List<Registration<?, ?>>> registrations = new LinkedHashMap<>();
    private final Map<ProviderType<?>, Map<String, NonNullConsumer<?>>> entryData = new LinkedHashMap<>();
    private final Map<ProviderType<?>, List<NonNullConsumer<?>>> extraData = new LinkedHashMap<>();
    private final List<Consumer<IEventBus>> modListeners = new ArrayList<>();
    private IEventBus modBus;
    private ResourceKey<CreativeModeTab> defaultCreativeTab;

    private record Registration<R, T extends R>(ResourceKey<? extends Registry<R>> type, ResourceLocation id,
                                                AbstractBuilder<R, T, ?, ?> builder, NonNullSupplier<? extends T> factory) {
        void register(RegisterEvent event) {
            T value = factory.get();
            event.register(type, id, () -> value);
            builder.onRegistered(value);
        }
    }

    protected AbstractRegistrate(String modid) {
        this.modid = modid;
    }

    public String getModid() {
        return modid;
    }

    @SuppressWarnings("unchecked")
    protected S self() {
        return (S) this;
    }

    public S registerEventListeners(IEventBus bus) {
        modBus = bus;
        bus.addListener(RegisterEvent.class, this::onRegister);
        bus.addListener(GatherDataEvent.class, this::onData);
        modListeners.forEach(listener -> listener.accept(bus));
        modListeners.clear();
        return self();
    }

    // Lets builders listen on the mod bus whether or not it is known yet.
    public <E extends Event> void addModListener(Class<E> type, Consumer<E> listener) {
        if (modBus != null) {
            modBus.addListener(type, listener);
        } else {
            modListeners.add(bus -> bus.addListener(type, listener));
        }
    }

    private void onRegister(RegisterEvent event) {
        for (Registration<?, ?> registration : registrations.getOrDefault(event.getRegistryKey(), List.of())) {
            registration.register(event);
        }
    }

    protected void onData(GatherDataEvent event) {
        for (ProviderType<?> type : ProviderType.all()) {
            RegistrateProvider provider = type.create(this, event);
            event.getGenerator().addProvider(provider.getSide() == LogicalSide.SERVER ? event.includeServer() : event.includeClient(), provider);
        }
    }

    /**
     * Stored but never read in this stub; in Registrate, items registered after this call are
     * added to this creative tab.
     */
    public S defaultCreativeTab(ResourceKey<CreativeModeTab> creativeModeTab) {
        this.defaultCreativeTab = creativeModeTab;
        return self();
    }

    protected <R, T extends R> RegistryEntry<R, T> accept(String name, ResourceKey<? extends Registry<R>> type, AbstractBuilder<R, T, ?, ?> builder,
            NonNullSupplier<? extends T> factory, NonNullFunction<ResourceKey<R>, ? extends RegistryEntry<R, T>> entryFactory) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, name);
        List<Registration<?, ?>> queued = registrations.computeIfAbsent(type, k -> new ArrayList<>());
        if (queued.stream().anyMatch(registration -> registration.id().equals(id))) {
            throw new IllegalArgumentException("Duplicate registration " + id + " in " + type.location());
        }
        queued.add(new Registration<>(type, id, builder, factory));
        return entryFactory.apply(ResourceKey.create(type, id));
    }

    public <T extends RegistrateProvider> void setDataGenerator(String key, ProviderType<? extends T> type, NonNullConsumer<? extends T> cons) {
        entryData.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(key, cons);
    }

    public <T extends RegistrateProvider> S addDataGenerator(ProviderType<? extends T> type, NonNullConsumer<? extends T> cons) {
        extraData.computeIfAbsent(type, k -> new ArrayList<>()).add(cons);
        return self();
    }

    @SuppressWarnings("unchecked")
    public <T extends RegistrateProvider> void genData(ProviderType<? extends T> type, T provider) {
        entryData.getOrDefault(type, Map.of()).values().forEach(cons -> ((NonNullConsumer<T>) cons).accept(provider));
        extraData.getOrDefault(type, List.of()).forEach(cons -> ((NonNullConsumer<T>) cons).accept(provider));
    }

    public <T extends Block> BlockBuilder<T, S> block(String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        return BlockBuilder.create(this, self(), name, this::accept, factory);
    }

    public <T extends Item> ItemBuilder<T, S> item(String name, NonNullFunction<Item.Properties, T> factory) {
        return ItemBuilder.create(this, self(), name, this::accept, factory);
    }

    public <T extends BaseFlowingFluid> FluidBuilder<T, S> fluid(String name, ResourceLocation stillTexture, ResourceLocation flowingTexture,
            FluidBuilder.FluidTypeFactory typeFactory, NonNullFunction<BaseFlowingFluid.Properties, T> factory) {
        return FluidBuilder.create(this, self(), name, this::accept, stillTexture, flowingTexture, typeFactory, factory);
    }
}
