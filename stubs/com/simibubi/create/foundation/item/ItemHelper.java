// Stand-in for Create's ItemHelper (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;

public class ItemHelper {
    public static void dropContents(Level level, BlockPos pos, IItemHandler inventory) {
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            ItemStack stack = inventory.getStackInSlot(slot);
            if (!stack.isEmpty()) {
                // Spawns one whole-stack entity at the block centre; Create drops through
                // Containers.dropItemStack, which splits and scatters stacks.
                level.addFreshEntity(new ItemEntity(level, pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5, stack.copy()));
            }
        }
    }
}
