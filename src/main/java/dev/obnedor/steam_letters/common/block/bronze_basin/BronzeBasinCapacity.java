/*
 * Derives basin capacities from the configured per-slot capacity, which is read on every call.
 * With a slot capacity of 1000, the total is 4000 and the full-render level is 2000.
 */
package dev.obnedor.steam_letters.common.block.bronze_basin;

import dev.obnedor.steam_letters.config.common.BronzeBasinConfig;

import lombok.experimental.UtilityClass;

@UtilityClass
public final class BronzeBasinCapacity {
    public static int slotCapacity() {
        return BronzeBasinConfig.SLOT_CAPACITY.get();
    }

    public static int totalCapacity() {
        return slotCapacity() * 4;
    }

    public static int renderFullCapacity() {
        return slotCapacity() * 2;
    }
}
