// Stand-in for NeoForge's FluidUtil (net.neoforged.neoforge.fluids): item fluid handler lookups and bucket-style transfers.
package net.neoforged.neoforge.fluids;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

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

    /** Fills the held container from the block, or else empties it into the block; creative players keep their item. */
    public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, Direction side) {
        ItemStack held = player.getItemInHand(hand);
        IFluidHandler block = getFluidHandler(level, pos, side).orElse(null);
        if (held.isEmpty() || block == null)
            return false;
        for (boolean fillItem : new boolean[] { true, false }) {
            IFluidHandlerItem item = getFluidHandler(held.copyWithCount(1)).orElse(null);
            if (item == null)
                return false;
            if (transfer(fillItem ? block : item, fillItem ? item : block)) {
                if (!player.isCreative()) {
                    held.shrink(1);
                    if (held.isEmpty())
                        player.setItemInHand(hand, item.getContainer());
                    else
                        player.getInventory().placeItemBackInInventory(item.getContainer());
                }
                return true;
            }
        }
        return false;
    }

    private static boolean transfer(IFluidHandler source, IFluidHandler destination) {
        FluidStack available = source.drain(Integer.MAX_VALUE, IFluidHandler.FluidAction.SIMULATE);
        int accepted = available.isEmpty() ? 0 : destination.fill(available, IFluidHandler.FluidAction.SIMULATE);
        if (accepted <= 0)
            return false;
        destination.fill(source.drain(available.copyWithAmount(accepted), IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
        return true;
    }
}
