// Stand-in for Registrate's RegistrateTagsProvider (com.tterrag.registrate.providers): tag files of one registry filled by tag generators.
package com.tterrag.registrate.providers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tterrag.registrate.AbstractRegistrate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.fml.LogicalSide;

public interface RegistrateTagsProvider<T> extends RegistrateProvider {
    IntrinsicTagAppender<T> addTag(TagKey<T> tag);

    class IntrinsicTagAppender<T> {
        private final Registry<T> registry;
        private final List<JsonObject> entries;

        IntrinsicTagAppender(Registry<T> registry, List<JsonObject> entries) {
            this.registry = registry;
            this.entries = entries;
        }

        private IntrinsicTagAppender<T> entry(String id, boolean required) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id);
            entry.addProperty("required", required);
            entries.add(entry);
            return this;
        }

        public IntrinsicTagAppender<T> add(T value) {
            ResourceLocation id = registry.getKey(value);
            if (id == null) throw new IllegalStateException("Unregistered tag entry " + value);
            return entry(id.toString(), true);
        }

        public IntrinsicTagAppender<T> addTag(TagKey<T> tag) {
            return entry("#" + tag.location(), true);
        }

        public IntrinsicTagAppender<T> addOptional(ResourceLocation id) {
            return entry(id.toString(), false);
        }

        public IntrinsicTagAppender<T> addOptionalTag(ResourceLocation tag) {
            return entry("#" + tag, false);
        }
    }

    class IntrinsicImpl<T> implements RegistrateTagsProvider<T> {
        private final AbstractRegistrate<?> owner;
        private final ProviderType<? extends IntrinsicImpl<T>> type;
        private final PackOutput output;
        private final Registry<T> registry;
        public final Map<ResourceLocation, List<JsonObject>> tags = new LinkedHashMap<>();

        public IntrinsicImpl(AbstractRegistrate<?> owner, ProviderType<? extends IntrinsicImpl<T>> type, PackOutput output, Registry<T> registry) {
            this.owner = owner;
            this.type = type;
            this.output = output;
            this.registry = registry;
        }

        @Override
        public IntrinsicTagAppender<T> addTag(TagKey<T> tag) {
            return new IntrinsicTagAppender<>(registry, tags.computeIfAbsent(tag.location(), k -> new ArrayList<>()));
        }

        @Override
        public LogicalSide getSide() {
            return LogicalSide.SERVER;
        }

        @Override
        @SuppressWarnings("unchecked")
        public CompletableFuture<?> run(CachedOutput cache) {
            tags.clear();
            owner.genData((ProviderType<IntrinsicImpl<T>>) type, this);
            String folder = "tags/" + registry.key().location().getPath();
            // Entries are written without checking that required ids or tags exist, while
            // vanilla's TagsProvider fails the run when a required reference is missing.
            tags.forEach((id, entries) -> {
                JsonArray values = new JsonArray();
                for (JsonObject entry : entries) {
                    values.add(entry.get("required").getAsBoolean() ? entry.get("id") : entry);
                }
                JsonObject json = new JsonObject();
                json.add("values", values);
                DataProvider.saveStable(cache, json, output.json(PackOutput.Target.DATA_PACK, folder, id));
            });
            return CompletableFuture.completedFuture(null);
        }

        @Override
        public String getName() {
            return "Tags for " + registry.key().location();
        }
    }
}
