// Stand-in for Create's TransportedItemStack (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.content.kinetics.belt.transport;

import net.minecraft.world.item.ItemStack;

public class TransportedItemStack {
    public ItemStack stack;
    public float beltPosition;
    public boolean locked;

    public TransportedItemStack(ItemStack stack) {
        this.stack = stack;
    }

    public TransportedItemStack copy() {
        TransportedItemStack copy = new TransportedItemStack(stack.copy());
        copy.beltPosition = beltPosition;
        copy.locked = locked;
        return copy;
    }
}
