// Stand-in for Registrate's ItemProviderEntry (com.tterrag.registrate): an entry whose object stands for an item.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemProviderEntry<R extends ItemLike, T extends R> extends RegistryEntry<R, T> implements ItemLike {
    public ItemProviderEntry(ResourceKey<R> key) {
        super(key);
    }

    @Override
    public Item asItem() {
        return get().asItem();
    }

    public ItemStack asStack() {
        return new ItemStack(asItem());
    }
}
