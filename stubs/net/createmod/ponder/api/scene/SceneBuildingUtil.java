// Stand-in for Ponder's SceneBuildingUtil (net.createmod.ponder): grid positions, selections and vectors of a scene.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    public Grid grid() {
        return new Grid();
    }

    public Select select() {
        return new Select();
    }

    public Vectors vector() {
        return new Vectors();
    }

    public static class Grid {
        public BlockPos at(int x, int y, int z) {
            return new BlockPos(x, y, z);
        }
    }

    public static class Select {
        public Selection position(int x, int y, int z) {
            return new Selection("(" + x + "," + y + "," + z + ")", new BlockPos(x, y, z)::equals);
        }

        public Selection position(BlockPos pos) {
            return position(pos.getX(), pos.getY(), pos.getZ());
        }

        public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) {
            return new Selection("(" + x1 + "," + y1 + "," + z1 + ")..(" + x2 + "," + y2 + "," + z2 + ")",
                    p -> between(p.getX(), x1, x2) && between(p.getY(), y1, y2) && between(p.getZ(), z1, z2));
        }

        public Selection fromTo(BlockPos from, BlockPos to) {
            return fromTo(from.getX(), from.getY(), from.getZ(), to.getX(), to.getY(), to.getZ());
        }

        /**
         * Ponder bounds a layer by the scene's base plate; this stub matches every position at
         * that height.
         */
        public Selection layer(int y) {
            return new Selection("layer " + y, p -> p.getY() == y);
        }

        private static boolean between(int v, int a, int b) {
            return v >= Math.min(a, b) && v <= Math.max(a, b);
        }
    }

    public static class Vectors {
        public Vec3 of(double x, double y, double z) {
            return new Vec3(x, y, z);
        }

        public Vec3 centerOf(int x, int y, int z) {
            return of(x + 0.5, y + 0.5, z + 0.5);
        }

        public Vec3 centerOf(BlockPos pos) {
            return centerOf(pos.getX(), pos.getY(), pos.getZ());
        }

        public Vec3 blockSurface(BlockPos pos, Direction face) {
            return centerOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        }
    }
}
