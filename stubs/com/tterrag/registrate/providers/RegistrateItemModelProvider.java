// Stand-in for Registrate's RegistrateItemModelProvider (com.tterrag.registrate.providers): item models filled by ITEM_MODEL generators.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.LogicalSide;
import net.neoforged.neoforge.client.model.generators.ModelBuilder;
import net.neoforged.neoforge.client.model.generators.ModelProvider;

public class RegistrateItemModelProvider extends ModelProvider implements RegistrateProvider {
    private final AbstractRegistrate<?> owner;

    public RegistrateItemModelProvider(AbstractRegistrate<?> owner, PackOutput output) {
        super(output, owner.getModid(), "item");
        this.owner = owner;
    }

    @Override
    public LogicalSide getSide() {
        return LogicalSide.CLIENT;
    }

    @Override
    protected void registerModels() {
        owner.genData(ProviderType.ITEM_MODEL, this);
    }

    private ModelBuilder layered(NonNullSupplier<? extends ItemLike> item, String parent, ResourceLocation texture) {
        return withExistingParent(BuiltInRegistries.ITEM.getKey(item.get().asItem()).getPath(), ResourceLocation.withDefaultNamespace(parent))
                .texture("layer0", texture);
    }

    /**
     * This stub takes exactly one texture and writes it as layer0, while Registrate's generated
     * accepts several textures and writes them as layer0, layer1 and so on.
     */
    public ModelBuilder generated(NonNullSupplier<? extends ItemLike> item, ResourceLocation texture) {
        return layered(item, "item/generated", texture);
    }

    public ModelBuilder handheld(NonNullSupplier<? extends ItemLike> item, ResourceLocation texture) {
        return layered(item, "item/handheld", texture);
    }
}
