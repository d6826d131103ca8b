/*
 * The steam saw's processing inventory. It passes the block entity's start method to the base
 * inventory as its callback, and lets input slot 0 hold as many items as the configured parallel
 * count, never fewer than one.
 */
package dev.obnedor.steam_letters.common.block.steam_saw;

import com.simibubi.create.content.processing.recipe.ProcessingInventory;

public class SteamSawInventory extends ProcessingInventory {

    SteamSawBlockEntity entity;

    public SteamSawInventory(SteamSawBlockEntity be) {
        super(be::start);
        this.entity = be;
    }

    @Override
    public int getSlotLimit(int slot) {
        if (slot == 0) {
            return Math.max(1, entity.getParallelCount());
        }
        return super.getSlotLimit(slot);
    }
}
