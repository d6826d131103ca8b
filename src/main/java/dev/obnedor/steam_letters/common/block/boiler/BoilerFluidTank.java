/*
 * A block-entity fluid tank used by boilers, with the water check that the input tank uses as its
 * validator.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import dev.obnedor.steam_letters.common.fluid.BlockEntityFluidTank;

import java.util.function.Predicate;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.fluids.FluidStack;

public class BoilerFluidTank extends BlockEntityFluidTank {
  public BoilerFluidTank(BlockEntity entity, int capacity, Predicate<FluidStack> validator) {
    super(entity, capacity, validator);
  }

  public static boolean isWater(FluidStack stack) {
    // Any fluid tagged as water passes, not only vanilla water. Empty stacks fail.
    return !stack.isEmpty() && stack.getFluid().defaultFluidState().is(FluidTags.WATER);
  }
}
