// Stand-in for Minecraft's Advancement (net.minecraft.advancements): parent, display and criteria, serialised to advancement JSON.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public record Advancement(ResourceLocation parent, JsonObject display, Map<String, Criterion<?>> criteria) {
    /**
     * Minecraft's codec also writes a requirements list, which is not written here.
     */
    public JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        if (parent != null) json.addProperty("parent", parent.toString());
        if (display != null) json.add("display", display);
        JsonObject criteriaJson = new JsonObject();
        criteria.forEach((name, criterion) -> criteriaJson.add(name, criterion.serializeToJson()));
        json.add("criteria", criteriaJson);
        return json;
    }

    private static JsonObject componentJson(Component component) {
        JsonObject json = new JsonObject();
        if (component instanceof MutableComponent mutable) {
            // Translation arguments are never written here; Minecraft writes them under "with"
            // when there are any.
            json.addProperty(mutable.getArgs() == null ? "text" : "translate", mutable.getKey());
            Integer color = mutable.getStyle().color();
            // The colour is always hex here; Minecraft writes a name such as gold for the sixteen
            // format colours.
            if (color != null) json.addProperty("color", String.format("#%06X", color));
        } else {
            json.addProperty("text", component.getString());
        }
        return json;
    }

    public static class Builder {
        private ResourceLocation parent;
        private JsonObject display;
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

        public static Builder advancement() {
            return new Builder();
        }

        public Builder parent(ResourceLocation parent) {
            this.parent = parent;
            return this;
        }

        public Builder parent(AdvancementHolder parent) {
            return parent(parent.id());
        }

        public Builder display(ItemLike icon, Component title, Component description, ResourceLocation background,
                               AdvancementType type, boolean showToast, boolean announceToChat, boolean hidden) {
            JsonObject iconJson = new JsonObject();
            iconJson.addProperty("id", BuiltInRegistries.ITEM.getKey(icon.asItem()).toString());
            JsonObject json = new JsonObject();
            json.add("icon", iconJson);
            json.add("title", componentJson(title));
            json.add("description", componentJson(description));
            if (background != null) json.addProperty("background", background.toString());
            json.addProperty("frame", type.name().toLowerCase(Locale.ROOT));
            json.addProperty("show_toast", showToast);
            json.addProperty("announce_to_chat", announceToChat);
            json.addProperty("hidden", hidden);
            this.display = json;
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            if (criteria.putIfAbsent(name, criterion) != null) {
                throw new IllegalArgumentException("Duplicate criterion " + name);
            }
            return this;
        }

        public AdvancementHolder save(Consumer<AdvancementHolder> output, String id) {
            if (criteria.isEmpty()) throw new IllegalStateException("Advancement " + id + " has no criteria");
            AdvancementHolder holder = new AdvancementHolder(ResourceLocation.parse(id), new Advancement(parent, display, new LinkedHashMap<>(criteria)));
            output.accept(holder);
            return holder;
        }
    }
}
