// Stand-in for Registrate's FluidEntry (com.tterrag.registrate): a registered flowing fluid with its source, type and bucket.
package com.tterrag.registrate.util.entry;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;

public class FluidEntry<T extends BaseFlowingFluid> extends RegistryEntry<Fluid, T> {
    public FluidEntry(ResourceKey<Fluid> key) {
        super(key);
    }

    @SuppressWarnings("unchecked")
    public <S extends BaseFlowingFluid> S getSource() {
        return (S) get().getSource();
    }

    public FluidType getType() {
        return get().getFluidType();
    }

    public Optional<Item> getBucket() {
        return Optional.ofNullable(get().getBucket());
    }
}
