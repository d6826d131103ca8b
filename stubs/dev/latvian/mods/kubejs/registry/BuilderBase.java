// Stand-in for KubeJS's BuilderBase (dev.latvian.mods.kubejs.registry): a scripted registry entry with its id and tags.
package dev.latvian.mods.kubejs.registry;

import dev.latvian.mods.kubejs.client.LangKubeEvent;
import dev.latvian.mods.kubejs.generator.KubeAssetGenerator;
import dev.latvian.mods.kubejs.generator.KubeDataGenerator;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public abstract class BuilderBase<T> {
    public final ResourceLocation id;
    public final Set<ResourceLocation> tags = new LinkedHashSet<>();

    public BuilderBase(ResourceLocation id) {
        this.id = id;
    }

    public abstract T createObject();

    public BuilderBase<T> tag(ResourceLocation... tags) {
        Collections.addAll(this.tags, tags);
        return this;
    }

    public ResourceLocation newID(String pre, String post) {
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), pre + id.getPath() + post);
    }

    public void createAdditionalObjects(AdditionalObjectRegistry registry) {
    }

    public void generateAssets(KubeAssetGenerator generator) {
    }

    public void generateData(KubeDataGenerator generator) {
    }

    public void generateLang(LangKubeEvent event) {
    }
}
