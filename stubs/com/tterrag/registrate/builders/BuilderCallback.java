// Stand-in for Registrate's BuilderCallback (com.tterrag.registrate): hands a finished builder back to its registrate.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

@FunctionalInterface
public interface BuilderCallback {
    <R, T extends R> RegistryEntry<R, T> accept(String name, ResourceKey<? extends Registry<R>> type, AbstractBuilder<R, T, ?, ?> builder,
            NonNullSupplier<? extends T> factory, NonNullFunction<ResourceKey<R>, ? extends RegistryEntry<R, T>> entryFactory);
}
