// Stand-in for Ponder's PonderTagRegistrationHelper (net.createmod.ponder): registers tags and tag-component links in the index.
package net.createmod.ponder.api.registration;

import java.util.LinkedHashSet;
import java.util.function.Function;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class PonderTagRegistrationHelper<T> {
    private final Function<T, ResourceLocation> keyGen;

    public PonderTagRegistrationHelper(Function<T, ResourceLocation> keyGen) {
        this.keyGen = keyGen;
    }

    public TagBuilder registerTag(ResourceLocation id) {
        return new TagBuilder(id);
    }

    public void addTagToComponent(T component, ResourceLocation tag) {
        PonderIndex.TAG_COMPONENTS.computeIfAbsent(tag, key -> new LinkedHashSet<>()).add(keyGen.apply(component));
    }

    public static class TagBuilder {
        private final ResourceLocation id;
        private boolean inIndex;
        private ItemLike icon;
        private String title = "";
        private String description = "";

        TagBuilder(ResourceLocation id) {
            this.id = id;
        }

        public TagBuilder addToIndex() {
            inIndex = true;
            return this;
        }

        /**
         * useAsMainItem is ignored here; Ponder also uses it to set the tag's main item.
         */
        public TagBuilder item(ItemLike item, boolean useAsIcon, boolean useAsMainItem) {
            if (useAsIcon) icon = item;
            return this;
        }

        public TagBuilder title(String title) {
            this.title = title;
            return this;
        }

        public TagBuilder description(String description) {
            this.description = description;
            return this;
        }

        public void register() {
            PonderIndex.TAGS.put(id, new PonderTag(id, title, description, icon, inIndex));
        }
    }
}
