// Stand-in for Ponder's PonderTag (net.createmod.ponder): a registered tag, plus the built-in highlight tag id.
package net.createmod.ponder.foundation;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class PonderTag {
    public final ResourceLocation id;
    public final String title;
    public final String description;
    public final ItemLike icon;
    public final boolean inIndex;

    public PonderTag(ResourceLocation id, String title, String description, ItemLike icon, boolean inIndex) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.inIndex = inIndex;
    }

    public static class Highlight {
        public static final ResourceLocation ALL = ResourceLocation.fromNamespaceAndPath("ponder", "_all");
    }
}
