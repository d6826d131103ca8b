// Stand-in for Minecraft's Property (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * Equality is identity here; Minecraft's compares the name and the value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract List<T> getPossibleValues();

    public abstract String getName(T value);

    @Override
    public String toString() {
        return name;
    }
}
