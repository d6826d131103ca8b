// Stand-in for NeoForge's FluidUtil (net.neoforged.neoforge.fluids): fluid handler lookups and emptying a held container into a block.
package net.neoforged.neoforge.fluids;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class FluidUtil {
    public static Optional<IFluidHandlerItem> getFluidHandler(ItemStack stack) {
        return Optional.ofNullable(Capabilities.FluidHandler.ITEM.getCapability(stack, null));
    }

    public static Optional<IFluidHandler> getFluidHandler(Level level, BlockPos pos, Direction side) {
        return Optional.ofNullable(level.getCapability(Capabilities.FluidHandler.BLOCK, pos, side));
    }

    public static Optional<FluidStack> getFluidContained(ItemStack stack) {
        if (stack.isEmpty())
            return Optional.empty();
        return getFluidHandler(stack.copyWithCount(1))
                .map(handler -> handler.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE))
                .filter(fluid -> !fluid.isEmpty());
    }

    /**
     * Empties one of the containers into the destination. Creative players keep the stack as it is; otherwise a
     * single container becomes its emptied form, and from a larger stack the emptied one goes to the inventory (or
     * the player, when it is full) and the stack loses one.
     */
    public static FluidActionResult tryEmptyContainerAndStow(ItemStack container, IFluidHandler destination, IItemHandler inventory,
            int maxAmount, Player player, boolean doDrain) {
        IFluidHandlerItem item = container.isEmpty() ? null : getFluidHandler(container.copyWithCount(1)).orElse(null);
        if (item == null || !transfer(item, destination, maxAmount, doDrain))
            return FluidActionResult.FAILURE;
        if (player != null && player.isCreative())
            return new FluidActionResult(container);
        if (container.getCount() == 1)
            return new FluidActionResult(item.getContainer());
        // With more than one container, a full inventory and no player, this stub still reports
        // success and the emptied container goes nowhere, while NeoForge fails in that case; this
        // stub also plays no emptying sound, unlike NeoForge.
        ItemStack rest = ItemHandlerHelper.insertItemStacked(inventory, item.getContainer(), !doDrain);
        if (!rest.isEmpty() && player != null && doDrain)
            player.getInventory().placeItemBackInInventory(rest);
        return new FluidActionResult(container.copyWithCount(container.getCount() - 1));
    }

    private static boolean transfer(IFluidHandler source, IFluidHandler destination, int maxAmount, boolean execute) {
        FluidStack available = source.drain(maxAmount, IFluidHandler.FluidAction.SIMULATE);
        int accepted = available.isEmpty() ? 0 : destination.fill(available, IFluidHandler.FluidAction.SIMULATE);
        if (accepted <= 0)
            return false;
        if (execute)
            destination.fill(source.drain(available.copyWithAmount(accepted), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
        return true;
    }
}
