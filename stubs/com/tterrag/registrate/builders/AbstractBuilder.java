// Stand-in for Registrate's AbstractBuilder (com.tterrag.registrate): shared builder state, register/build and data hooks.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.ProviderType;
import com.tterrag.registrate.providers.RegistrateProvider;
import com.tterrag.registrate.providers.RegistrateTagsProvider;
import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;
import com.tterrag.registrate.util.nullness.NonNullConsumer;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class AbstractBuilder<R, T extends R, P, S extends AbstractBuilder<R, T, P, S>> {
    private final AbstractRegistrate<?> owner;
    private final P parent;
    private final String name;
    private final BuilderCallback callback;
    private final ResourceKey<? extends Registry<R>> registryType;
    private final List<NonNullConsumer<? super T>> registerCallbacks = new ArrayList<>();
    private RegistryEntry<R, T> entry;

    protected AbstractBuilder(AbstractRegistrate<?> owner, P parent, String name, BuilderCallback callback,
                              ResourceKey<? extends Registry<R>> registryType) {
        this.owner = owner;
        this.parent = parent;
        this.name = name;
        this.callback = callback;
        this.registryType = registryType;
    }

    public AbstractRegistrate<?> getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    protected BuilderCallback getCallback() {
        return callback;
    }

    protected abstract T createEntry();

    protected abstract RegistryEntry<R, T> createEntryWrapper(ResourceKey<R> key);

    @SuppressWarnings("unchecked")
    protected S self() {
        return (S) this;
    }

    public RegistryEntry<R, T> register() {
        entry = callback.accept(name, registryType, this, this::createEntry, this::createEntryWrapper);
        return entry;
    }

    public P build() {
        register();
        return parent;
    }

    public T getEntry() {
        return entry.get();
    }

    public <R2> R2 transform(NonNullFunction<S, R2> func) {
        return func.apply(self());
    }

    public S onRegister(NonNullConsumer<? super T> callback) {
        registerCallbacks.add(callback);
        return self();
    }

    // Called by the registrate right after the object went into its registry.
    public void onRegistered(T value) {
        registerCallbacks.forEach(callback -> callback.accept(value));
    }

    private DataGenContext<R, T> context() {
        return new DataGenContext<>(this::getEntry, name, ResourceLocation.fromNamespaceAndPath(owner.getModid(), name));
    }

    // A later call for the same provider type replaces the earlier one.
    public <D extends RegistrateProvider> S setData(ProviderType<D> type, NonNullBiConsumer<DataGenContext<R, T>, D> cons) {
        owner.setDataGenerator(registryType.location() + "/" + name, type, provider -> cons.accept(context(), provider));
        return self();
    }

    public S lang(NonNullFunction<T, String> descriptionId, String value) {
        return setData(ProviderType.LANG, (ctx, provider) -> provider.add(descriptionId.apply(ctx.getEntry()), value));
    }

    // Tags add up; each call appends to the tag files.
    @SafeVarargs
    public final <D extends RegistrateTagsProvider<R>> S tag(ProviderType<D> type, TagKey<R>... tags) {
        owner.addDataGenerator(type, provider -> {
            for (TagKey<R> tag : tags) {
                provider.addTag(tag).add(getEntry());
            }
        });
        return self();
    }
}
