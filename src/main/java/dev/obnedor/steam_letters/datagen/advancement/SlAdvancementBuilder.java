/*
 * Fluent helper that collects an advancement's parent, display settings and criteria, then writes
 * the advancement through Registrate's advancement provider. A new builder starts with a
 * translated title and a colored description derived from the id path, a TASK frame and toast
 * enabled. Callers chain setters and finish with save, which validates the input, pushes display
 * and criteria into Minecraft's Advancement.Builder and saves the advancement under the full id.
 */
package dev.obnedor.steam_letters.datagen.advancement;

import com.tterrag.registrate.providers.RegistrateAdvancementProvider;

import dev.obnedor.steam_letters.api.SlApis;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public class SlAdvancementBuilder {
    /**
     * RGB color applied to the default description and to descriptions set by translation key. A
     * Component passed to description keeps its own style.
     */
    private static final int CREATE_DESCRIPTION_COLOR = 0xDBA213;

    private final ResourceLocation id;
    /**
     * The map keeps insertion order, so criteria are handed to the builder in the order they were
     * added. Putting an existing name replaces that criterion.
     */
    private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
    private final Advancement.Builder builder = Advancement.Builder.advancement();

    @Nullable
    private ItemLike icon;
    @Nullable
    private ResourceLocation background;

    private Component title;
    private Component description;
    private AdvancementType type = AdvancementType.TASK;

    /**
     * Set by either parent overload and checked by save, which refuses an advancement with no
     * parent.
     */
    private boolean parentSet;
    private boolean toast = true;
    private boolean announce;
    private boolean hidden;

    /**
     * The default keys come from the id path only, so an id with path boiler reads
     * advancement.steam_letters.boiler and its .desc key, whatever the namespace.
     */
    private SlAdvancementBuilder(ResourceLocation id) {
        this.id = id;
        this.title = Component.translatable(SlAdvancement.titleKey(id.getPath()));
        this.description = Component.translatable(SlAdvancement.descKey(id.getPath()))
                .withStyle(style -> style.withColor(CREATE_DESCRIPTION_COLOR));
    }

    /**
     * Resolves the id through SlApis.loadResource; the two-argument form takes an explicit
     * namespace.
     */
    public static SlAdvancementBuilder create(String id) {
        return new SlAdvancementBuilder(SlApis.loadResource(id));
    }

    public static SlAdvancementBuilder create(String namespace, String id) {
        return new SlAdvancementBuilder(ResourceLocation.fromNamespaceAndPath(namespace, id));
    }

    public SlAdvancementBuilder parent(ResourceLocation parent) {
        this.builder.parent(parent);
        this.parentSet = true;
        return this;
    }

    /**
     * String parents go through SlApis.loadResource, the same route create uses, so an id constant
     * names the parent that was created under it.
     */
    public SlAdvancementBuilder parent(String parent) {
        return parent(SlApis.loadResource(parent));
    }

    public SlAdvancementBuilder parent(AdvancementHolder parent) {
        this.builder.parent(parent);
        this.parentSet = true;
        return this;
    }

    public SlAdvancementBuilder icon(ItemLike icon) {
        this.icon = icon;
        return this;
    }

    public SlAdvancementBuilder title(Component title) {
        this.title = title;
        return this;
    }

    public SlAdvancementBuilder title(String translationKey) {
        return title(Component.translatable(translationKey));
    }

    public SlAdvancementBuilder description(Component description) {
        this.description = description;
        return this;
    }

    public SlAdvancementBuilder description(String translationKey) {
        return description(Component.translatable(translationKey)
                .withStyle(style -> style.withColor(CREATE_DESCRIPTION_COLOR)));
    }

    public SlAdvancementBuilder background(ResourceLocation background) {
        this.background = background;
        return this;
    }

    public SlAdvancementBuilder frame(AdvancementType type) {
        this.type = type;
        return this;
    }

    public SlAdvancementBuilder toast(boolean toast) {
        this.toast = toast;
        return this;
    }

    public SlAdvancementBuilder announce(boolean announce) {
        this.announce = announce;
        return this;
    }

    public SlAdvancementBuilder hidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public SlAdvancementBuilder requires(TagKey<Item> tag) {
        return criterion(InventoryChangeTrigger.TriggerInstance.hasItems(
                ItemPredicate.Builder.item().of(tag).build()
        ));
    }

    /**
     * Grants the advancement once the inventory holds every listed item; the tag form above
     * accepts any item in the tag.
     */
    public SlAdvancementBuilder requires(ItemLike... items) {
        return criterion(InventoryChangeTrigger.TriggerInstance.hasItems(items));
    }

    /**
     * Names the criterion after the current count, so the first gets "0", the second "1" and so
     * on.
     */
    public SlAdvancementBuilder criterion(Criterion<?> criterion) {
        return criterion(String.valueOf(criteria.size()), criterion);
    }

    public SlAdvancementBuilder criterion(String name, Criterion<?> criterion) {
        criteria.put(name, criterion);
        return this;
    }

    /**
     * Display is applied and criteria are copied only here, after three checks that throw
     * IllegalStateException naming the id when the parent, icon or criterion is missing.
     */
    public AdvancementHolder save(RegistrateAdvancementProvider provider) {
        if (!parentSet) {
            throw new IllegalStateException("Advancement " + id + " is missing a parent");
        }
        if (icon == null) {
            throw new IllegalStateException("Advancement " + id + " is missing an icon");
        }
        if (criteria.isEmpty()) {
            throw new IllegalStateException("Advancement " + id + " is missing a criterion");
        }

        builder.display(icon, title, description, background, type, toast, announce, hidden);
        criteria.forEach(builder::addCriterion);
        return builder.save(provider, id.toString());
    }
}
