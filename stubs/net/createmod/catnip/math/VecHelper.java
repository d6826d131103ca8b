// Stand-in for Catnip's VecHelper (net.createmod.catnip): plain host class, members the mod calls.
package net.createmod.catnip.math;

import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class VecHelper {
    public static Vec3 voxelSpace(double x, double y, double z) {
        return new Vec3(x, y, z).scale(1 / 16f);
    }

    public static Vec3 offsetRandomly(Vec3 vec, RandomSource random, float radius) {
        return vec.add((random.nextDouble() - .5) * 2 * radius, (random.nextDouble() - .5) * 2 * radius,
                (random.nextDouble() - .5) * 2 * radius);
    }
}
