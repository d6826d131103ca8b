package dev.obnedor.steam_letters.compat.kubejs.builder;

import dev.latvian.mods.kubejs.registry.BuilderBase;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * KubeJS builder for a device block-entity type; the type itself is created
 * by the supplied factory when {@link #createObject()} is called.
 */
public class DeviceBlockEntityTypeBuilder extends BuilderBase<BlockEntityType<?>> {
    /**
     * The factory is called on every createObject call.
     */
    private final Supplier<BlockEntityType<?>> factory;

    public DeviceBlockEntityTypeBuilder(ResourceLocation id, Supplier<BlockEntityType<?>> factory) {
        super(id);
        this.factory = factory;
    }

    @Override
    public BlockEntityType<?> createObject() {
        return factory.get();
    }
}
