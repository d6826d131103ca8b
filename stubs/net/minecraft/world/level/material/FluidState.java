// Stand-in for Minecraft's FluidState (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level.material;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.properties.Property;

public class FluidState {
    private final Fluid fluid;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, FluidState> table;

    public FluidState(Fluid fluid, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, FluidState> table) {
        this.fluid = fluid;
        this.values = values;
        this.table = table;
    }

    public Fluid getType() {
        return fluid;
    }

    public boolean is(TagKey<Fluid> tag) {
        return fluid.tags.contains(tag);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + fluid);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> FluidState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + fluid);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return table.get(changed);
    }
}
