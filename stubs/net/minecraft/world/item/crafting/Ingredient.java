// Stand-in for Minecraft's Ingredient (net.minecraft.world.item.crafting): matches items by id or tag.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::toJson, Ingredient::fromJson);
    public static final Codec<Ingredient> CODEC_NONEMPTY = CODEC.xmap(ingredient -> {
        if (ingredient.isEmpty()) throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
        return ingredient;
    }, ingredient -> ingredient);

    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList(), List.of());
    }

    public static Ingredient of(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).map(ItemStack::getItem).toList(), List.of());
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(), List.of(tag));
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty ingredient matches no stack here, where Minecraft's matches exactly the empty
        // stack.
        return stack != null && !stack.isEmpty() && (items.contains(stack.getItem()) || tags.stream().anyMatch(stack::is));
    }

    public ItemStack[] getItems() {
        List<ItemStack> stacks = new ArrayList<>();
        items.forEach(item -> stacks.add(new ItemStack(item)));
        for (Item item : BuiltInRegistries.ITEM) {
            if (tags.stream().anyMatch(item.tags::contains)) stacks.add(new ItemStack(item));
        }
        return stacks.toArray(ItemStack[]::new);
    }

    public boolean isEmpty() {
        return items.isEmpty() && tags.isEmpty();
    }

    private JsonElement toJson() {
        JsonArray array = new JsonArray();
        items.forEach(item -> {
            JsonObject json = new JsonObject();
            json.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
            array.add(json);
        });
        tags.forEach(tag -> {
            JsonObject json = new JsonObject();
            json.addProperty("tag", tag.location().toString());
            array.add(json);
        });
        return array.size() == 1 ? array.get(0) : array;
    }

    private static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            JsonObject value = Codec.object(element);
            if (value.has("tag")) {
                tags.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(value.get("tag").getAsString())));
            } else if (value.has("item")) {
                ResourceLocation id = ResourceLocation.parse(value.get("item").getAsString());
                if (!BuiltInRegistries.ITEM.containsKey(id)) throw new JsonParseException("Unknown item '" + id + "'");
                items.add(BuiltInRegistries.ITEM.get(id));
            } else {
                throw new JsonParseException("An ingredient entry needs either a tag or an item: " + value);
            }
        }
        return new Ingredient(items, tags);
    }
}
