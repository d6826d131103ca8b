// Stand-in for Minecraft's ItemStack (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeType;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /**
     * Carries only id and count here, while Minecraft's codec also keeps components and limits
     * count to 1 to 99.
     */
    public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
        JsonObject json = new JsonObject();
        json.addProperty("count", stack.getCount());
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        return json;
    }, element -> {
        JsonObject json = Codec.object(element);
        ResourceLocation id = ResourceLocation.parse(json.get("id").getAsString());
        if (!BuiltInRegistries.ITEM.containsKey(id)) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return new ItemStack(BuiltInRegistries.ITEM.get(id), json.has("count") ? Codec.INT.read(json.get("count")) : 1);
    });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        // Empty stacks give null here, where Minecraft gives Items.AIR.
        return isEmpty() ? null : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(Holder<Item> holder) {
        return !isEmpty() && item == holder.value();
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && item.tags.contains(tag);
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        setCount(count - amount);
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getDefaultMaxStackSize();
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack result = copyWithCount(taken);
        shrink(taken);
        return result;
    }

    public Tag save(HolderLookup.Provider registries) {
        return save(registries, new CompoundTag());
    }

    // Persistent components go under "components", each written by its own codec.
    @SuppressWarnings("unchecked")
    private void saveComponents(CompoundTag tag) {
        JsonObject json = new JsonObject();
        components.forEach((type, value) -> {
            ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type);
            if (id != null && type.codec() != null) {
                json.add(id.toString(), ((Codec<Object>) type.codec()).write(value));
            }
        });
        if (json.size() > 0) {
            tag.put("components", CompoundTag.CODEC.read(json));
        }
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (!tag.contains("id")) {
            return EMPTY;
        }
        // No fallback here: Minecraft parses through its codec and gives EMPTY, with a logged
        // error, when parsing fails.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))), tag.getInt("count"));
        if (tag.contains("components")) {
            CompoundTag.CODEC.write(tag.getCompound("components")).getAsJsonObject().entrySet().forEach(entry -> {
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(entry.getKey()));
                if (type != null && type.codec() != null) {
                    stack.components.put(type, type.codec().read(entry.getValue()));
                }
            });
        }
        return stack;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && a.components.equals(b.components);
    }

    // The client asks for a tooltip: the name line, then the ItemTooltipEvent listeners add theirs.
    public java.util.List<net.minecraft.network.chat.Component> getTooltipLines() {
        java.util.List<net.minecraft.network.chat.Component> lines = new java.util.ArrayList<>();
        // Uses the plain translated name, so custom names and rarity colour are left out, unlike
        // Minecraft.
        lines.add(net.minecraft.network.chat.Component.translatable(item.getDescriptionId()));
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.ItemTooltipEvent(this, lines));
        return lines;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }


    // Furnace fuel times in ticks (NeoForge's furnace_fuels data map).
    public static final Map<Item, Integer> BURN_TIMES = new HashMap<>();

    /**
     * Reads only BURN_TIMES; NeoForge reads its furnace_fuels data map and then lets
     * FurnaceFuelBurnTimeEvent listeners change the value.
     */
    public int getBurnTime(RecipeType<?> recipeType) {
        return isEmpty() ? 0 : BURN_TIMES.getOrDefault(getItem(), 0);
    }

    public Tag save(HolderLookup.Provider registries, Tag outputTag) {
        CompoundTag tag = (CompoundTag) outputTag;
        // No empty check here; Minecraft throws IllegalStateException when asked to save an empty
        // stack.
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        saveComponents(tag);
        return tag;
    }
}
