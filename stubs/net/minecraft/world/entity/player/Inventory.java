// Stand-in for Minecraft's Inventory (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    /**
     * Grows up to 36 stacks here; Minecraft keeps 36 fixed slots filled with empty stacks.
     */
    public final List<ItemStack> items = new ArrayList<>();

    public Inventory(Player player) {
        this.player = player;
    }

    // What does not fit is dropped at the player's feet.
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) {
            // Minecraft drops through the player instead.
            Containers.dropItemStack(player.level(), player.getX(), player.getY(), player.getZ(), stack);
        }
    }

    // Merges into matching stacks, then opens new stacks up to 36 slots; keeps what does not fit in the stack and
    // reports whether all fit.
    public boolean add(ItemStack stack) {
        for (ItemStack held : items) {
            if (ItemStack.isSameItemSameComponents(held, stack) && held.getCount() < held.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        while (!stack.isEmpty() && items.size() < 36) {
            items.add(stack.split(stack.getMaxStackSize()));
        }
        return stack.isEmpty();
    }
}
