/*
 * Replaces the first BasinInventory built in the basin block entity's constructor, so bronze
 * basins get a 16-slot BronzeBasinInventory and every other basin keeps the inventory Create would
 * have built with its own slot count.
 */
package dev.obnedor.steam_letters.mixin.basin;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.basin.BasinInventory;

import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinBlockEntity;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinInventory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(BasinBlockEntity.class)
public class BasinBlockEntityMixin {

    /**
     * Ordinal 0 limits the redirect to the first BasinInventory created in the constructor; any
     * later inventory construction is left alone.
     */
    @Redirect(
            method = "<init>",
            at = @At(
                    value = "NEW",
                    target = "com/simibubi/create/content/processing/basin/BasinInventory",
                    ordinal = 0,
                    remap = false
            ),
            remap = false
    )
    private BasinInventory sl$createInputInventory(int slots, BasinBlockEntity blockEntity) {
        // The instanceof test works here even during construction, because the object's runtime
        // class is already fixed when the constructor runs.
        if (blockEntity instanceof BronzeBasinBlockEntity) {
            return new BronzeBasinInventory(16, blockEntity);
        }

        return new BasinInventory(slots, blockEntity);
    }
}
