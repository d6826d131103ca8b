/*
 * A fluid tank bound to a block entity that accepts only fluids passing the supplied predicate and
 * marks the block entity changed when its contents change.
 */
package dev.obnedor.steam_letters.common.fluid;

import java.util.function.Predicate;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class BlockEntityFluidTank extends  FluidTank {
    private final BlockEntity entity;
    private final Predicate<FluidStack> validator;

    public BlockEntityFluidTank(BlockEntity entity, int capacity, Predicate<FluidStack> validator) {
        super(capacity);
        this.entity = entity;
        this.validator = validator;
    }

    @Override
    protected void onContentsChanged() {
        // Marks the block entity as changed so the level saves the new tank contents.
        entity.setChanged();
    }

    @Override
    public boolean isFluidValid(FluidStack stack) {
        return validator.test(stack);
    }
}
