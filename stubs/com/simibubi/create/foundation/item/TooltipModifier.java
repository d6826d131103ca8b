// Stand-in for Create's TooltipModifier (com.simibubi.create.foundation.item): edits an item's tooltip, kept per item.
package com.simibubi.create.foundation.item;

import com.simibubi.create.api.registry.SimpleRegistry;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@FunctionalInterface
public interface TooltipModifier {
    SimpleRegistry<Item, TooltipModifier> REGISTRY = new SimpleRegistry<>();

    TooltipModifier EMPTY = context -> {
    };

    void modify(ItemTooltipEvent context);

    default TooltipModifier andThen(TooltipModifier after) {
        return context -> {
            modify(context);
            after.modify(context);
        };
    }

    static TooltipModifier mapNull(TooltipModifier modifier) {
        return modifier == null ? EMPTY : modifier;
    }
}
