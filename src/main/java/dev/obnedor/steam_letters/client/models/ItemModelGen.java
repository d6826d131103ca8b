/*
 * Builds Registrate item-model callbacks for data generation. Each factory captures a texture or
 * model location and returns a lambda, which Registrate later calls with the item's context and
 * model provider. The String overloads resolve the name in the mod's own namespace through
 * prov.modLoc; the ResourceLocation overloads use the location exactly as given. generated and
 * handheld make flat item models from one texture. customModel and withModel make a model named
 * after the entry whose parent is an existing model file.
 */
package dev.obnedor.steam_letters.client.models;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateItemModelProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * 物品模型数据生成助手。所有方法返回 NonNullBiConsumer。
 */
public class ItemModelGen {

    public static <T extends Item> NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> generated(
            ResourceLocation texture) {
        // ctx::getEntry passes a supplier, not the item itself, so the registered entry is read
        // only when the provider asks for it.
        return (ctx, prov) -> prov.generated(ctx::getEntry, texture);
    }

    public static <T extends Item> NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> generated(
            String texName) {
        return (ctx, prov) -> prov.generated(ctx::getEntry, prov.modLoc(texName));
    }

    public static <T extends Item> NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> handheld(
            ResourceLocation texture) {
        return (ctx, prov) -> prov.handheld(ctx::getEntry, texture);
    }

    public static <T extends Item> NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> handheld(
            String texName) {
        return (ctx, prov) -> prov.handheld(ctx::getEntry, prov.modLoc(texName));
    }

    public static <T extends Item> NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> customModel(
            ResourceLocation modelPath) {
        // customModel and withModel reach the same result by different calls: getBuilder plus
        // parent(getExistingFile) here, withExistingParent below.
        return (ctx, prov) -> prov.getBuilder(ctx.getName())
                .parent(prov.getExistingFile(modelPath));
    }

    public static <T extends Item> NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> customModel(
            String modelName) {
        return (ctx, prov) -> prov.getBuilder(ctx.getName())
                .parent(prov.getExistingFile(prov.modLoc(modelName)));
    }

    public static <T extends Item> NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> withModel(
            ResourceLocation modelPath) {
        return (ctx, prov) -> prov.withExistingParent(ctx.getName(), modelPath);
    }

    public static <T extends Item> NonNullBiConsumer<DataGenContext<Item, T>, RegistrateItemModelProvider> withModel(
            String modelName) {
        return (ctx, prov) -> prov.withExistingParent(ctx.getName(), prov.modLoc(modelName));
    }
}
