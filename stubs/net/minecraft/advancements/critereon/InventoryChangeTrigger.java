// Stand-in for Minecraft's InventoryChangeTrigger (net.minecraft.advancements.critereon): "has these items" criteria.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    /**
     * Minecraft's instance also holds player and slot conditions; this one holds only items.
     */
    public record TriggerInstance(List<ItemPredicate> items) implements CriterionTriggerInstance {
        public static Criterion<TriggerInstance> hasItems(ItemPredicate... items) {
            return new Criterion<>(ResourceLocation.withDefaultNamespace("inventory_changed"), new TriggerInstance(List.of(items)));
        }

        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return hasItems(Arrays.stream(items).map(item -> ItemPredicate.Builder.item().of(item).build()).toArray(ItemPredicate[]::new));
        }

        @Override
        public JsonObject serializeToJson() {
            JsonObject json = new JsonObject();
            JsonArray array = new JsonArray();
            items.forEach(item -> array.add(item.serializeToJson()));
            json.add("items", array);
            return json;
        }
    }
}
