// Stand-in for Minecraft's FluidState (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid fluid, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, FluidState> table) {
        super(fluid, values, table);
    }

    public Fluid getType() {
        return owner;
    }

    public boolean is(TagKey<Fluid> tag) {
        return owner.tags.contains(tag);
    }
}
