/*
 * Reuses Create's basin block entity and changes two behaviours after the parent builds them. The
 * filter moves to a bronze value box, and every fluid tank segment is resized to the configured
 * slot capacity. The bronze type also registers its own item and fluid capabilities, which reuse
 * the parent's capability fields.
 */
package dev.obnedor.steam_letters.common.block.bronze_basin;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;

import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Create's basin with larger tanks. Its input inventory is swapped for a 16-slot
 * BronzeBasinInventory by BasinBlockEntityMixin.
 */
public class BronzeBasinBlockEntity extends BasinBlockEntity {
    public BronzeBasinBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // Must run first, because filtering, inputTank and outputTank are created by the parent
        // and then replaced or resized below.
        super.addBehaviours(behaviours);
        // The filter slot moves to the bronze basin's own value box.
        behaviours.remove(filtering);
        // The callback treats a filter change as a change of contents, in the same way as item or
        // fluid changes.
        filtering = new FilteringBehaviour(this, new BronzeBasinValueBox())
                .withCallback(filter -> notifyChangeOfContents());
        behaviours.add(filtering);
        // Every input and output tank holds one slot's capacity, read from the config here.
        resize(inputTank);
        resize(outputTank);
    }

    private static void resize(SmartFluidTankBehaviour behaviour) {
        for (SmartFluidTankBehaviour.TankSegment segment : behaviour.getTanks()) {
            // The capacity is set per segment, so every input and output segment gets the same
            // size.
            segment.getTank().setCapacity(BronzeBasinCapacity.slotCapacity());
        }
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Create registers these for its own basin type only, so the bronze type needs its own.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                SlBlockEntities.BRONZE_BASIN.get(),
                (blockEntity, direction) -> blockEntity.itemCapability
        );
        // Every side, and a null side, returns the same fluid capability.
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                SlBlockEntities.BRONZE_BASIN.get(),
                (blockEntity, direction) -> blockEntity.fluidCapability
        );
    }
}
