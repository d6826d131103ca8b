/*
 * Storage handler whose change callback marks the owning block entity changed and, unless
 * suppressUpdates is set, also calls notifyUpdate to sync it to clients.
 */
package dev.obnedor.steam_letters.common.block.bronze_depot;

import lombok.Setter;

import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * 青铜托盘的 15 槽功能仓储。
 *
 * <p>任意槽变更时通过 {@link #onContentsChanged} 标记方块实体已修改，并在未抑制更新时通知同步。
 */
public class BronzeDepotItemStackHandler extends ItemStackHandler {
    private final BronzeDepotBlockEntity entity;
    @Setter
    private boolean suppressUpdates;

    public BronzeDepotItemStackHandler(int slots, BronzeDepotBlockEntity entity) {
        super(slots);
        this.entity = entity;
    }

    @Override
    protected void onContentsChanged(int slot) {
        entity.setChanged();
        if (suppressUpdates) {
            return;
        }
        entity.notifyUpdate();
    }
}
