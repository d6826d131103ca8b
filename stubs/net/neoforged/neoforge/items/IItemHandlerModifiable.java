// Stand-in for NeoForge's IItemHandlerModifiable (net.neoforged.neoforge): plain host class, members the mod calls.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
