// Stand-in for Minecraft's Fluid (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level.material;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    public final Set<TagKey<Fluid>> tags = new HashSet<>();
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultState;
    private FluidType vanillaType;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(builder);
        stateDefinition = builder.create();
        registerDefaultState(stateDefinition.any());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    protected final void registerDefaultState(FluidState state) {
        defaultState = state;
    }

    public StateDefinition<Fluid, FluidState> getStateDefinition() {
        return stateDefinition;
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }

    // The filled bucket of this fluid; null for a fluid without one.
    public Item getBucket() {
        return null;
    }

    public boolean isSame(Fluid other) {
        return this == other;
    }

    // Vanilla fluids share NeoForge's type per fluid, named after the fluid's block.
    public FluidType getFluidType() {
        // Built lazily with only a description id, unlike NeoForge, whose water and lava types
        // also carry density, temperature, sounds and other properties.
        if (vanillaType == null) {
            vanillaType = new FluidType(FluidType.Properties.create()
                    .descriptionId("block.minecraft." + BuiltInRegistries.FLUID.getKey(this).getPath()));
        }
        return vanillaType;
    }
}
