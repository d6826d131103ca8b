// Stand-in for Create's AllPaletteStoneTypes (com.simibubi.create.content.decoration.palettes): stone types and their material tags.
package com.simibubi.create.content.decoration.palettes;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public enum AllPaletteStoneTypes {
    DEEPSLATE;

    public final TagKey<Item> materialTag = ItemTags.create(ResourceLocation.fromNamespaceAndPath("create", "stone_types/" + name().toLowerCase(Locale.ROOT)));
}
