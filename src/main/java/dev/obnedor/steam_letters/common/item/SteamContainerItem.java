/*
 * A single-item container that stores up to CAPACITY of steam in the STORED_FLUID data component.
 * Using it on a block that exposes a fluid handler either pulls steam from that block or pushes
 * stored steam into it, and the work happens on the server. The emptied flag marks the empty
 * variant. Extracting with the empty variant swaps it for the sealed variant, and fully emptying a
 * sealed container swaps it back for the empty one. The item bar shows how full the container is.
 */
package dev.obnedor.steam_letters.common.item;

import dev.obnedor.steam_letters.common.register.SlDataComponents;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.tags.SlFluidTags;

import java.util.Optional;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidUtil;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

@Getter
public class SteamContainerItem extends Item {
    /**
     * Used as the fill limit, as the merge clamp and as the denominator of the bar width.
     */
    public static final int CAPACITY = 64000;

    private final boolean emptied;

    public SteamContainerItem(Properties properties, boolean emptied) {
        // Held at one per stack because the stored fluid belongs to the stack and setItemInHand
        // replaces the whole stack.
        super(properties.stacksTo(1));
        this.emptied = emptied;
    }

    @Override
    @NotNull
    public InteractionResult useOn(@NotNull UseOnContext context) {
        Level level = context.getLevel();
        Player player = context.getPlayer();
        if (player == null) {
            return InteractionResult.PASS;
        }

        BlockPos pos = context.getClickedPos();
        Direction side = context.getClickedFace();
        Optional<IFluidHandler> optional = FluidUtil.getFluidHandler(level, pos, side);
        if (optional.isEmpty()) {
            return InteractionResult.PASS;
        }

        // The client reports success without changing anything, and the server performs the actual
        // transfer.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        IFluidHandler handler = optional.orElse(null);
        if (handler == null) {
            return InteractionResult.PASS;
        }

        InteractionHand hand = context.getHand();
        ItemStack held = context.getItemInHand();
        // 空容器或潜行时从方块抽取蒸汽，否则向方块注入蒸汽。
        boolean extracting = this.emptied || player.isShiftKeyDown();
        boolean changed = extracting
                ? this.extract(handler, player, held, hand, level, pos)
                : this.insert(handler, player, held, hand, level, pos);

        return changed ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    private boolean extract(IFluidHandler handler, Player player, ItemStack held, InteractionHand hand,
                            Level level, BlockPos pos) {
        // The empty variant counts as holding nothing, whatever data it carries.
        FluidStack stored = this.emptied ? FluidStack.EMPTY : readFluid(held);
        // For example 60000 stored leaves a space of 4000, and a full container returns before
        // touching the block.
        int space = CAPACITY - stored.getAmount();
        if (space <= 0) {
            return false;
        }

        // Simulating first reveals which fluid would come out and how much, before anything is
        // committed.
        FluidStack probe = handler.drain(space, IFluidHandler.FluidAction.SIMULATE);
        if (!isSteamFluid(probe)) {
            return false;
        }

        // Steam of a different fluid or with different components is never mixed into the stored
        // steam.
        if (!stored.isEmpty() && !FluidStack.isSameFluidSameComponents(stored, probe)) {
            return false;
        }

        // Draining by the probed stack rather than by amount requests exactly the fluid that was
        // checked.
        FluidStack drained = handler.drain(probe.copy(), IFluidHandler.FluidAction.EXECUTE);
        if (drained.isEmpty()) {
            return false;
        }

        FluidStack merged = drained.copy();
        // Clamped to CAPACITY, for example 60000 stored plus 4000 drained gives 64000.
        merged.setAmount(Math.min(CAPACITY, stored.getAmount() + drained.getAmount()));

        // Copying the sealed stack keeps its other data, while the empty variant is replaced by a
        // new sealed item.
        ItemStack result = this.emptied ? new ItemStack(SlItems.SEALED_STEAM_CONTAINER.get()) : held.copy();
        writeFluid(result, merged);
        player.setItemInHand(hand, result);

        level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 0.7f, 1f);
        return true;
    }

    private boolean insert(IFluidHandler handler, Player player, ItemStack held, InteractionHand hand,
                           Level level, BlockPos pos) {
        if (this.emptied) {
            return false;
        }

        FluidStack stored = readFluid(held);
        if (stored.isEmpty()) {
            return false;
        }

        // The fill is executed without a simulation step, and the amount the block accepts sets
        // what remains in the container.
        int filled = handler.fill(stored.copy(), IFluidHandler.FluidAction.EXECUTE);
        if (filled <= 0) {
            return false;
        }

        int remaining = stored.getAmount() - filled;
        ItemStack result;
        // For example 10000 stored with 3000 filled leaves 7000 in a copy of the stack, while
        // filling everything yields a new empty container without the component.
        if (remaining <= 0) {
            result = new ItemStack(SlItems.EMPTY_STEAM_CONTAINER.get());
        } else {
            result = held.copy();
            FluidStack left = stored.copy();
            left.setAmount(remaining);
            writeFluid(result, left);
        }
        player.setItemInHand(hand, result);

        level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 0.7f, 1f);
        return true;
    }

    @Override
    public boolean isBarVisible(@NotNull ItemStack stack) {
        // The empty variant never shows a bar.
        return !this.emptied && !readFluid(stack).isEmpty();
    }

    @Override
    public int getBarWidth(@NotNull ItemStack stack) {
        FluidStack fluid = readFluid(stack);
        if (fluid.isEmpty()) {
            return 0;
        }
        // Maps the amount onto 0–13 pixels, for example 32000 gives round(6.5) = 7, and 1000 gives
        // 0, which is raised to 1 so any stored steam stays visible.
        return Math.min(13, Math.max(1, Math.round(13f * fluid.getAmount() / CAPACITY)));
    }

    @Override
    public int getBarColor(@NotNull ItemStack stack) {
        return 0x6FD9FF;
    }

    @NotNull
    public static FluidStack readFluid(@NotNull ItemStack stack) {
        // A missing component reads as an empty stack, so a sealed item without data behaves as
        // holding nothing.
        CompoundTag tag = stack.get(SlDataComponents.STORED_FLUID.get());
        if (tag == null) {
            return FluidStack.EMPTY;
        }
        // Parses with an empty registry access, the same one writeFluid saves with.
        return FluidStack.parseOptional(RegistryAccess.EMPTY, tag);
    }

    public static void writeFluid(@NotNull ItemStack stack, @NotNull FluidStack fluid) {
        // An empty stack removes the component instead of writing it, so readFluid returns empty
        // afterward.
        if (fluid.isEmpty()) {
            stack.remove(SlDataComponents.STORED_FLUID.get());
            return;
        }
        stack.set(SlDataComponents.STORED_FLUID.get(), (CompoundTag) fluid.save(RegistryAccess.EMPTY));
    }

    public static boolean isSteamFluid(@NotNull FluidStack stack) {
        // Checks emptiness first, and accepts a fluid carrying either the steam tag or the
        // superheated steam tag.
        return !stack.isEmpty()
                && (stack.getFluid().defaultFluidState().is(SlFluidTags.STEAM)
                || stack.getFluid().defaultFluidState().is(SlFluidTags.SUPERHEATED_STEAM));
    }
}
