/*
 * Registers an item whose instance comes from a factory it is given, so the owning device builder
 * decides when and how the item is made.
 */
package dev.obnedor.steam_letters.compat.kubejs.builder;

import dev.latvian.mods.kubejs.registry.BuilderBase;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * 设备方块物品构造器，物品由传入的工厂创建
 */
public class DeviceItemBuilder extends BuilderBase<Item> {

    private final Supplier<Item> factory;

    public DeviceItemBuilder(ResourceLocation id, Supplier<Item> factory) {
        super(id);
        this.factory = factory;
    }

    @Override
    public Item createObject() {
        return factory.get();
    }
}
