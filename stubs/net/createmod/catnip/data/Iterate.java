// Stand-in for Catnip's Iterate (net.createmod.catnip): plain host class, members the mod calls.
package net.createmod.catnip.data;

import net.minecraft.core.Direction;

public class Iterate {
    public static final Direction[] directions = Direction.values();
    public static final Direction[] horizontalDirections = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};
}
