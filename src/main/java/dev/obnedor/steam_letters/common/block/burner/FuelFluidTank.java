/*
 * Wraps BlockEntityFluidTank with a constructor taking the owning block entity, capacity and a
 * validator predicate, which the burner sets to its fuel check.
 */
package dev.obnedor.steam_letters.common.block.burner;

import dev.obnedor.steam_letters.common.fluid.BlockEntityFluidTank;

import java.util.function.Predicate;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * 燃料流体罐
 * 只接受通过校验的燃料流体
 */
public class FuelFluidTank extends BlockEntityFluidTank {
    public FuelFluidTank(BlockEntity blockEntity, int capacity, Predicate<FluidStack> validator) {
        super(blockEntity, capacity, validator);
    }
}
