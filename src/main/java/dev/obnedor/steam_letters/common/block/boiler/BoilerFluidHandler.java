/*
 * Presents a boiler's two tanks as one fluid handler. Outside fills always go to the water input,
 * and drains always come from the steam output, whatever tank index the caller names.
 */
package dev.obnedor.steam_letters.common.block.boiler;

import lombok.RequiredArgsConstructor;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

@RequiredArgsConstructor
public class BoilerFluidHandler implements IFluidHandler {
  private final AbstractBoilerBlockEntity boiler;

  @Override
  public int getTanks() {
    return 2;
  }

  @Override
  public @NotNull FluidStack getFluidInTank(int tank) {
    // Any index other than TANK_OUTPUT, including an out-of-range one, reports the input tank.
    return tank == AbstractBoilerBlockEntity.TANK_OUTPUT ? boiler.getOutputTank().getFluid() : boiler.getInputTank().getFluid();
  }

  @Override
  public int getTankCapacity(int tank) {
    return tank == AbstractBoilerBlockEntity.TANK_OUTPUT
        ? boiler.getOutputTank().getCapacity()
        : boiler.getInputTank().getCapacity();
  }

  @Override
  public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
    // Only the input tank reports valid fluids. The output tank can only be drained from outside.
    return tank == AbstractBoilerBlockEntity.TANK_INPUT && boiler.getInputTank().isFluidValid(stack);
  }

  @Override
  public int fill(FluidStack stack, FluidAction action) {
    return boiler.getInputTank().fill(stack, action);
  }

  @Override
  public @NotNull FluidStack drain(FluidStack stack, FluidAction action) {
    return boiler.getOutputTank().drain(stack, action);
  }

  @Override
  public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
    return boiler.getOutputTank().drain(maxDrain, action);
  }
}
