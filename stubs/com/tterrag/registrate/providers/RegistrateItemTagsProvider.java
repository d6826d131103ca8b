// Stand-in for Registrate's RegistrateItemTagsProvider (com.tterrag.registrate.providers): item tag files filled by ITEM_TAGS generators.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;

public class RegistrateItemTagsProvider extends RegistrateTagsProvider.IntrinsicImpl<Item> {
    public RegistrateItemTagsProvider(AbstractRegistrate<?> owner, PackOutput output) {
        super(owner, ProviderType.ITEM_TAGS, output, BuiltInRegistries.ITEM);
    }
}
