// Stand-in for NeoForge's ModelProvider (net.neoforged.neoforge.client.model.generators): model builders of one folder, written as JSON.
package net.neoforged.neoforge.client.model.generators;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class ModelProvider implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    public final Map<ResourceLocation, ModelBuilder> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
    }

    protected abstract void registerModels();

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ModelBuilder getBuilder(String path) {
        ResourceLocation id = path.contains(":") ? ResourceLocation.parse(path) : modLoc(path);
        ResourceLocation location = id.getPath().contains("/") ? id
                : ResourceLocation.fromNamespaceAndPath(id.getNamespace(), folder + "/" + id.getPath());
        return generatedModels.computeIfAbsent(location, ModelBuilder::new);
    }

    // This mod's models must be on the classpath or already written in this run; other mods' models are not here to check.
    public ModelFile getExistingFile(ResourceLocation location) {
        if (location.getNamespace().equals(modid) && !generatedModels.containsKey(location)
                && ModelProvider.class.getClassLoader().getResource("assets/" + modid + "/models/" + location.getPath() + ".json") == null
                && !Files.exists(output.json(PackOutput.Target.RESOURCE_PACK, "models", location)))
            throw new IllegalStateException("Model at " + location + " does not exist");
        return new ModelFile(location);
    }

    public ModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(getExistingFile(parent));
    }

    public CompletableFuture<?> writeModels(CachedOutput cache) {
        // The futures from saveStable are dropped and a completed future is returned; NeoForge
        // returns a future that completes only when all writes finish.
        generatedModels.forEach((location, model) ->
                DataProvider.saveStable(cache, model.toJson(), output.json(PackOutput.Target.RESOURCE_PACK, "models", location)));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        return writeModels(cache);
    }

    @Override
    public String getName() {
        return "Models: " + modid + " " + folder;
    }
}
