// Stand-in for Minecraft's ItemPredicate (net.minecraft.advancements.critereon): matches an item tag or listed items.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public record ItemPredicate(TagKey<Item> tag, List<Item> items) {
    public JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        if (tag != null) {
            json.addProperty("items", "#" + tag.location());
        } else {
            JsonArray array = new JsonArray();
            items.forEach(item -> array.add(BuiltInRegistries.ITEM.getKey(item).toString()));
            json.add("items", array);
        }
        return json;
    }

    public static class Builder {
        private TagKey<Item> tag;
        private final List<Item> items = new ArrayList<>();

        public static Builder item() {
            return new Builder();
        }

        public Builder of(TagKey<Item> tag) {
            this.tag = tag;
            return this;
        }

        public Builder of(ItemLike... items) {
            for (ItemLike item : items) this.items.add(item.asItem());
            return this;
        }

        public ItemPredicate build() {
            return new ItemPredicate(tag, List.copyOf(items));
        }
    }
}
