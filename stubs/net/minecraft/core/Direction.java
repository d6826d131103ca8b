// Stand-in for Minecraft's Direction (net.minecraft): plain host class, members the mod calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public enum Direction implements net.minecraft.util.StringRepresentable {
    DOWN(0, -1, 0, Axis.Y, 270), UP(0, 1, 0, Axis.Y, 270), NORTH(0, 0, -1, Axis.Z, 180), SOUTH(0, 0, 1, Axis.Z, 0),
    WEST(-1, 0, 0, Axis.X, 90), EAST(1, 0, 0, Axis.X, 270);

    private final int x, y, z;
    private final Axis axis;
    private final float yRot;

    Direction(int x, int y, int z, Axis axis, float yRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.axis = axis;
        this.yRot = yRot;
    }

    public int getStepX() {
        return x;
    }

    public int getStepY() {
        return y;
    }

    public int getStepZ() {
        return z;
    }

    public Axis getAxis() {
        return axis;
    }

    public float toYRot() {
        return yRot;
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    public AxisDirection getAxisDirection() {
        return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
    }

    public int get2DDataValue() {
        return axis.isVertical() ? -1 : (int) (yRot / 90);
    }

    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return getName();
    }

    public enum AxisDirection {
        POSITIVE, NEGATIVE
    }

    public enum Axis {
        X, Y, Z;

        public boolean isHorizontal() {
            return this != Y;
        }

        public boolean isVertical() {
            return this == Y;
        }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(List.of(NORTH, EAST, SOUTH, WEST));

        private final List<Direction> faces;

        Plane(List<Direction> faces) {
            this.faces = faces;
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces.iterator();
        }
    }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getCounterClockWise() {
        return switch (this) {
            case NORTH -> WEST;
            case WEST -> SOUTH;
            case SOUTH -> EAST;
            case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }
}
