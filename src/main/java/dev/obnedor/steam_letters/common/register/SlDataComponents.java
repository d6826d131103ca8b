/*
 * Registers one item data component, stored_fluid, that holds a CompoundTag. It is saved with the
 * stack through the CompoundTag codec and sent to clients through the compound-tag stream codec.
 * init must attach the register to the mod bus before the holder resolves.
 */
package dev.obnedor.steam_letters.common.register;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SlDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "steam_letters");

    /**
     * Without persistent the tag would not be saved with the item, and without networkSynchronized
     * clients would not receive it.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CompoundTag>> STORED_FLUID =
            DATA_COMPONENTS.registerComponentType("stored_fluid",
                    builder -> builder
                            .persistent(CompoundTag.CODEC)
                            .networkSynchronized(ByteBufCodecs.COMPOUND_TAG));

    public static void init(IEventBus bus) {
        DATA_COMPONENTS.register(bus);
    }
}
