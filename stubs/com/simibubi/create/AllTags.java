// Stand-in for Create's AllTags (com.simibubi.create): Create's block and item tags the mod names.
package com.simibubi.create;

import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class AllTags {
    public enum AllBlockTags {
        WRENCH_PICKUP;

        public final TagKey<Block> tag = TagKey.create(Registries.BLOCK,
                ResourceLocation.fromNamespaceAndPath("create", name().toLowerCase(Locale.ROOT)));
    }

    public enum AllItemTags {
        CONTRAPTION_CONTROLLED("create"),
        PLATES("c");

        public final TagKey<Item> tag;

        AllItemTags(String namespace) {
            tag = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(namespace, name().toLowerCase(Locale.ROOT)));
        }
    }
}
