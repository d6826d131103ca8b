// Stand-in for Create's ValueSettingsBehaviour (com.simibubi.create): plain host class, members the mod calls.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public interface ValueSettingsBehaviour {
    record ValueSettings(int row, int value) {
    }

    ValueSettingsBoard createBoard(Player player, BlockHitResult hitResult);

    ValueSettings getValueSettings();

    void setValueSettings(Player player, ValueSettings valueSetting, boolean ctrlDown);

    default void newSettingHovered(ValueSettings valueSetting) {
    }

    default boolean onlyVisibleWithWrench() {
        return false;
    }

    default int netId() {
        return 0;
    }

    /**
     * Does nothing in this stub; Create's default plays a feedback sound at the block.
     */
    default void playFeedbackSound(BlockEntityBehaviour origin) {
    }
}
