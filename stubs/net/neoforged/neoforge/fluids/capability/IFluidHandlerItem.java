// Stand-in for NeoForge's IFluidHandlerItem (net.neoforged.neoforge): plain host class, members the mod calls.
package net.neoforged.neoforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
