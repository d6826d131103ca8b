// Stand-in for Create's AllItems (com.simibubi.create): Create's items the mod names, registered on first use.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.ItemEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class AllItems {
    public static final ItemEntry<Item> ANDESITE_ALLOY = item("andesite_alloy");
    public static final ItemEntry<Item> BLAZE_CAKE = item("blaze_cake");
    public static final ItemEntry<Item> CREATIVE_BLAZE_CAKE = item("creative_blaze_cake");
    public static final ItemEntry<Item> IRON_SHEET = item("iron_sheet");
    public static final ItemEntry<Item> WHISK = item("whisk");

    /**
     * Registers a bare default Item when this class loads; Create registers its items through
     * Registrate.
     */
    private static ItemEntry<Item> item(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", name);
        BuiltInRegistries.ITEM.register(id, new Item(new Item.Properties()));
        return new ItemEntry<>(ResourceKey.create(Registries.ITEM, id));
    }
}
