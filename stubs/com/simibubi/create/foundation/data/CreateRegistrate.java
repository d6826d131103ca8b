// Stand-in for Create's CreateRegistrate (com.simibubi.create.foundation.data): Registrate plus tooltips and visual-aware block entities.
package com.simibubi.create.foundation.data;

import com.simibubi.create.foundation.item.TooltipModifier;
import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.builders.AbstractBuilder;
import com.tterrag.registrate.builders.BlockEntityBuilder;
import com.tterrag.registrate.util.entry.RegistryEntry;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class CreateRegistrate extends AbstractRegistrate<CreateRegistrate> {
    private Function<Item, TooltipModifier> tooltipModifierFactory;

    // Create's own listener on the game bus, there once Create is: each item's tooltip modifier edits its tooltip.
    static {
        NeoForge.EVENT_BUS.addListener(ItemTooltipEvent.class, event -> {
            TooltipModifier modifier = TooltipModifier.REGISTRY.get(event.getItemStack().getItem());
            if (modifier != null) {
                modifier.modify(event);
            }
        });
    }

    protected CreateRegistrate(String modid) {
        super(modid);
    }

    // Items registered from now on get a tooltip modifier made by this factory; null stops that.
    public CreateRegistrate setTooltipModifierFactory(Function<Item, TooltipModifier> factory) {
        tooltipModifierFactory = factory;
        return self();
    }

    @Override
    protected <R, T extends R> RegistryEntry<R, T> accept(String name, ResourceKey<? extends Registry<R>> type, AbstractBuilder<R, T, ?, ?> builder,
            NonNullSupplier<? extends T> factory, NonNullFunction<ResourceKey<R>, ? extends RegistryEntry<R, T>> entryFactory) {
        Function<Item, TooltipModifier> modifier = tooltipModifierFactory;
        if (modifier != null && type.equals(Registries.ITEM)) {
            builder.onRegister(item -> TooltipModifier.REGISTRY.register((Item) item, modifier.apply((Item) item)));
        }
        return super.accept(name, type, builder, factory, entryFactory);
    }

    public <T extends BlockEntity> CreateBlockEntityBuilder<T, CreateRegistrate> blockEntity(String name, BlockEntityBuilder.BlockEntityFactory<T> factory) {
        return CreateBlockEntityBuilder.create(this, self(), name, this::accept, factory);
    }
}
