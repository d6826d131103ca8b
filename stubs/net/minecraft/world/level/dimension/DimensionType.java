// Stand-in for Minecraft's DimensionType (net.minecraft.world.level.dimension): dimension properties the mod reads.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

public record DimensionType(OptionalLong fixedTime, boolean hasSkyLight) {
    public DimensionType(OptionalLong fixedTime) {
        this(fixedTime, true);
    }

    public boolean hasFixedTime() {
        return fixedTime.isPresent();
    }
}
