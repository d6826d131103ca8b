// Stand-in for Minecraft's StateDefinition (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final List<S> states = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private StateDefinition(O owner, List<Property<?>> properties) {
        this.properties = properties;
        // Every combination of property values becomes one shared state instance.
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> extended = new LinkedHashMap<>(combo);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new LinkedHashMap<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            // Fluids get fluid states, everything else block states.
            S state = owner instanceof Fluid fluid ? (S) new FluidState(fluid, combo, (Map) table)
                    : (S) new BlockState((Block) owner, combo, (Map) table);
            table.put(combo, state);
            states.add(state);
        }
    }

    public List<S> getPossibleStates() {
        return states;
    }

    public List<Property<?>> getProperties() {
        return properties;
    }

    public S any() {
        return states.get(0);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Properties keep the order they were added in and are not checked, unlike Minecraft,
         * which sorts them by name and throws on a repeated name or a property with fewer than two
         * values.
         */
        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, properties);
        }
    }
}
