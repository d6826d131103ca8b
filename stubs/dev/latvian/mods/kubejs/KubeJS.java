// Stand-in for KubeJS's mod (dev.latvian.mods.kubejs): loads plug-ins and scripts, registers scripted builders and serves their generated packs.
package dev.latvian.mods.kubejs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.latvian.mods.kubejs.client.LangKubeEvent;
import dev.latvian.mods.kubejs.generator.KubeAssetGenerator;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.plugin.builtin.event.ServerEvents;
import dev.latvian.mods.kubejs.plugin.builtin.event.StartupEvents;
import dev.latvian.mods.kubejs.recipe.KubeRecipe;
import dev.latvian.mods.kubejs.recipe.RecipesKubeEvent;
import dev.latvian.mods.kubejs.recipe.component.RecipeComponentTypeRegistry;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchemaRegistry;
import dev.latvian.mods.kubejs.registry.AdditionalObjectRegistry;
import dev.latvian.mods.kubejs.registry.BuilderBase;
import dev.latvian.mods.kubejs.registry.BuilderTypeRegistry;
import dev.latvian.mods.kubejs.registry.RegistryKubeEvent;
import dev.latvian.mods.kubejs.script.BindingRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KubeJS {
    private static final Logger LOGGER = LogManager.getLogger();
    public static final List<KubeJSPlugin> PLUGINS = new ArrayList<>();
    public static final BindingRegistry BINDINGS = new BindingRegistry();
    public static final BuilderTypeRegistry BUILDER_TYPES = new BuilderTypeRegistry();
    public static final RecipeComponentTypeRegistry COMPONENTS = new RecipeComponentTypeRegistry();
    public static final RecipeSchemaRegistry SCHEMAS = new RecipeSchemaRegistry();
    // Every builder registered so far, scripted and additional, with its registry.
    public static final Map<BuilderBase<?>, ResourceKey<?>> BUILDERS = new LinkedHashMap<>();
    public static final KubeAssetGenerator ASSETS = new KubeAssetGenerator();
    public static final KubeDataGenerator DATA = new KubeDataGenerator();
    public static final LangKubeEvent LANG = new LangKubeEvent();
    private static final AdditionalObjectRegistry PENDING = new AdditionalObjectRegistry();

    // Plug-ins from every kubejs.plugins.txt, then the startup scripts (classes named by -Dkubejs.scripts).
    public static void start(IEventBus modBus) throws Exception {
        for (URL url : Collections.list(KubeJS.class.getClassLoader().getResources("kubejs.plugins.txt"))) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                for (String line : reader.lines().map(String::trim).toList())
                    if (!line.isEmpty() && !line.startsWith("#"))
                        PLUGINS.add((KubeJSPlugin) Class.forName(line).getConstructor().newInstance());
            }
        }
        for (KubeJSPlugin plugin : PLUGINS) {
            plugin.registerBindings(BINDINGS);
            plugin.registerBuilderTypes(BUILDER_TYPES);
            plugin.registerRecipeComponents(COMPONENTS);
            plugin.registerRecipeSchemas(SCHEMAS);
        }
        // Startup scripts here are Java classes named in a system property and run at once,
        // whereas KubeJS runs JavaScript files from its startup scripts folder.
        for (String script : System.getProperty("kubejs.scripts", "").split(","))
            if (!script.isBlank())
                ((Runnable) Class.forName(script.trim()).getConstructor().newInstance()).run();
        modBus.addListener(RegisterEvent.class, KubeJS::register);
    }

    // The registry's startup event makes builders; each builder's object, then its additional objects, are registered.
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void register(RegisterEvent event) {
        ResourceKey key = event.getRegistryKey();
        RegistryKubeEvent scripted = new RegistryKubeEvent(key, BUILDER_TYPES.types.getOrDefault(key, Map.of()));
        StartupEvents.post(key.location(), scripted);
        // Additional objects of this same registry (the engine's flywheel) follow the scripted ones.
        for (BuilderBase<?> builder : scripted.created)
            builder.createAdditionalObjects(PENDING);
        List<BuilderBase<?>> queue = new ArrayList<>(scripted.created);
        queue.addAll(PENDING.builders.getOrDefault(key, List.of()));
        for (BuilderBase<?> builder : queue) {
            event.register(key, builder.id, builder::createObject);
            BUILDERS.put(builder, key);
            builder.generateAssets(ASSETS);
            builder.generateData(DATA);
            builder.generateLang(LANG);
        }
    }

    // The generated pack's assets and lang join the client's resources, as KubeJS serves them on the client's resource load.
    public static void addClientAssets(MultiPackResourceManager manager) {
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>(ASSETS.files);
        LANG.entries.forEach((namespace, entries) ->
                files.put(ResourceLocation.fromNamespaceAndPath(namespace, "lang/en_us"), new Gson().toJsonTree(entries)));
        manager.addPack(write(files));
    }

    // The generated pack's data (loot tables, builder tags, server script recipes) joins the server's.
    public static void addServerData(MultiPackResourceManager manager) {
        Bootstrap.bootStrap(); // recipes are made at the server's data load, when the game's entries are in
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>(DATA.files);
        BUILDERS.forEach((builder, registry) -> {
            for (ResourceLocation tag : builder.tags) {
                ResourceLocation file = ResourceLocation.fromNamespaceAndPath(tag.getNamespace(), "tags/" + registry.location().getPath() + "/" + tag.getPath());
                JsonObject json = (JsonObject) files.computeIfAbsent(file, f -> JsonParser.parseString("{\"values\":[]}"));
                json.getAsJsonArray("values").add(builder.id.toString());
            }
        });
        RecipesKubeEvent recipes = new RecipesKubeEvent();
        ServerEvents.post(recipes);
        for (int i = 0; i < recipes.recipes.size(); i++) {
            KubeRecipe recipe = recipes.recipes.get(i);
            try {
                files.put(ResourceLocation.fromNamespaceAndPath("kubejs", "recipe/kjs_" + i), recipe.serialize());
            } catch (RuntimeException e) { // logged and skipped, the other recipes still load
                LOGGER.error("Failed to create recipe {}: {}", recipe.type.id, e.getMessage());
            }
        }
        manager.addPack(write(files));
    }

    // A new pack folder (namespaces at its top, empty when there are no files) holding the files.
    private static Path write(Map<ResourceLocation, JsonElement> files) {
        try {
            Path root = Files.createTempDirectory("kubejs");
            for (Map.Entry<ResourceLocation, JsonElement> file : files.entrySet()) {
                Path path = root.resolve(file.getKey().getNamespace()).resolve(file.getKey().getPath() + ".json");
                Files.createDirectories(path.getParent());
                Files.writeString(path, file.getValue().toString());
            }
            return root;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
