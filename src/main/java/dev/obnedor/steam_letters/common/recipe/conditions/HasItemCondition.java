/*
 * A recipe-loading condition that passes when a given item id is registered, or when a given item
 * tag resolves to at least one entry. The public constructor enforces that exactly one of the id
 * or the tag is set, and the factories, the private constructors and the codec all route through
 * it. The codec reads optional "item" and "tag" keys, so JSON with both keys or neither throws.
 * The String factories parse first and reject malformed ids with an IllegalArgumentException.
 */
package dev.obnedor.steam_letters.common.recipe.conditions;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.conditions.ICondition;

public class HasItemCondition implements ICondition {
    public HasItemCondition(Optional<ResourceLocation> item, Optional<TagKey<Item>> tag) {
        // Both present or both absent gives equal flags and is rejected; exactly one present gives
        // true versus false and is accepted.
        if (item.isPresent() == tag.isPresent()) {
            throw new IllegalArgumentException("`has_item` requires exactly one of `item` or `tag` to be specified.");
        }

        this.item = item;
        this.tag = tag;
    }

    private HasItemCondition(Item item) {
        // The Item is reduced to its registry key here, so only ids are stored and serialized.
        this(Optional.of(BuiltInRegistries.ITEM.getKey(item)), Optional.empty());
    }

    private HasItemCondition(TagKey<Item> tag) {
        this(Optional.empty(), Optional.of(tag));
    }

    public static final MapCodec<HasItemCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                            ResourceLocation.CODEC.optionalFieldOf("item").forGetter(HasItemCondition::item),
                            TagKey.codec(Registries.ITEM).optionalFieldOf("tag").forGetter(HasItemCondition::tag)
                    )
                    .apply(instance, HasItemCondition::new));

    private final Optional<ResourceLocation> item;
    private final Optional<TagKey<Item>> tag;

    public static HasItemCondition ofItem(Item item) {
        return new HasItemCondition(item);
    }

    public static HasItemCondition ofItem(ResourceLocation item) {
        return new HasItemCondition(Optional.of(item), Optional.empty());
    }

    public static HasItemCondition ofItem(String item) {
        return ofItem(parse(item));
    }

    public static HasItemCondition ofTag(TagKey<Item> tag) {
        return new HasItemCondition(tag);
    }

    public static HasItemCondition ofTag(ResourceLocation tag) {
        return new HasItemCondition(ItemTags.create(tag));
    }

    public static HasItemCondition ofTag(String tag) {
        return new HasItemCondition(ItemTags.create(parse(tag)));
    }

    public Optional<ResourceLocation> item() {
        return this.item;
    }

    public Optional<TagKey<Item>> tag() {
        return this.tag;
    }

    @Override
    public boolean test(IContext context) {
        // An item id is tested against the item registry. If no id is set, tag.get() is guaranteed
        // present by the constructor, and the condition passes when the context reports at least
        // one entry for that tag.
        return item.map(BuiltInRegistries.ITEM::containsKey)
                .orElseGet(() -> !context.getTag(tag.get()).isEmpty());
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }

    @Override
    public String toString() {
        return item.map(location -> "has_item(\"" + location + "\")")
                .orElseGet(() -> "has_item(\"" + tag.get().location() + "\")");
    }

    private static ResourceLocation parse(String location) {
        // tryParse yields null on malformed input rather than throwing; the null is turned into an
        // exception carrying the original string.
        ResourceLocation parsed = ResourceLocation.tryParse(location);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid resource location: " + location);
        }
        return parsed;
    }
}
