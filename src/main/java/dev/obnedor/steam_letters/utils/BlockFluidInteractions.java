/*
 * Handles a player using a held item on a block by pouring the item's fluid into the block's fluid
 * handler, never drawing fluid out of it. The held stack must first pass a gate that differs for
 * creative players and everyone else. After that, the client just reports success, while the
 * server looks up the block handler for the given side and performs the transfer. The outcome is
 * CONSUME when fluid was moved and PASS otherwise.
 */
package dev.obnedor.steam_letters.utils;

import dev.obnedor.steam_letters.CreateLettersSteam;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidActionResult;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.items.wrapper.PlayerMainInvWrapper;
import org.jetbrains.annotations.Nullable;

public class BlockFluidInteractions {
    public static InteractionResult fillOnly(Level level, BlockPos pos, Player player, InteractionHand hand, @Nullable Direction direction) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty()) {
            return InteractionResult.PASS;
        }

        Optional<IFluidHandlerItem> itemHandler = FluidUtil.getFluidHandler(stack);
        Optional<FluidStack> contained = FluidUtil.getFluidContained(stack);

        // Creative players only need an item that has a fluid handler, so even an empty container
        // gets past this check; everyone else must hold a stack whose contained fluid is
        // non-empty.
        if(player.isCreative()) {
            if (itemHandler.isEmpty()) {
                return InteractionResult.PASS;
            }
        } else if (contained.isEmpty() || contained.get().isEmpty()) {
            return InteractionResult.PASS;
        }

        // The client returns SUCCESS without looking at the block's handler, so it reports success
        // even when the server-side transfer later fails.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // direction may be null here; a position with no fluid handler for that side gives FAILURE
        // below, and the method returns PASS.
        IFluidHandler blockHandler = level.getCapability(Capabilities.FluidHandler.BLOCK, pos, direction);
        CreateLettersSteam.LOGGER.info("[fillOnly] stack={}, itemHandler={}, contained={}, blockCapability={}", stack, itemHandler.isPresent(), contained, blockHandler);

        // Only the held container is emptied into the block, never filled from it.
        FluidActionResult result = blockHandler == null ? FluidActionResult.FAILURE : FluidUtil.tryEmptyContainerAndStow(
                stack, blockHandler, new PlayerMainInvWrapper(player.getInventory()), Integer.MAX_VALUE, player, true);
        // The held stack is replaced only on success; the player's main inventory is passed to the
        // transfer call so that leftover containers can be stowed there.
        if (result.isSuccess()) {
            player.setItemInHand(hand, result.getResult());
        }
        boolean handled = result.isSuccess();
        CreateLettersSteam.LOGGER.info("[fillOnly] handled={}", handled);
        return handled ? InteractionResult.CONSUME : InteractionResult.PASS;
    }
}
