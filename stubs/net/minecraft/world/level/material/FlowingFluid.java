// Stand-in for Minecraft's FlowingFluid (net.minecraft): a fluid with a source and a flowing form.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 1, 8);

    public abstract Fluid getFlowing();

    public abstract Fluid getSource();

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    public abstract BlockState createLegacyBlock(FluidState state);
}
