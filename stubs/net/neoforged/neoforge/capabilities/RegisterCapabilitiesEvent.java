// Stand-in for NeoForge's RegisterCapabilitiesEvent (net.neoforged.neoforge): plain host class, members the mod calls.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.fluids.capability.wrappers.FluidBucketWrapper;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    // NeoForge itself gives the vanilla buckets, the empty one included, their fluid handler.
    public RegisterCapabilitiesEvent() {
        registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new FluidBucketWrapper(stack), Items.BUCKET, Items.WATER_BUCKET, Items.LAVA_BUCKET);
    }

    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability,
            BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        capability.register(type, provider);
    }

    public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider,
            ItemLike... items) {
        for (ItemLike item : items) {
            capability.register(item.asItem(), provider);
        }
    }
}
