/*
 * An item inventory for the bronze basin whose insertion goes straight to the wrapped inv instead
 * of through the inherited BasinInventory insertItem.
 */
package dev.obnedor.steam_letters.common.block.bronze_basin;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.basin.BasinInventory;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class BronzeBasinInventory extends BasinInventory {
    public BronzeBasinInventory(int size, BasinBlockEntity te) {
        super(size, te);
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Calling this.inv rather than super skips whatever extra rules the parent's insertItem
        // applies before inserting.
        return this.inv.insertItem(slot, stack, simulate);
    }
}
