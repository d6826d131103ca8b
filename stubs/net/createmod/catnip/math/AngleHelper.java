// Stand-in for Catnip's AngleHelper (net.createmod.catnip): degree/radian helpers.
package net.createmod.catnip.math;

import net.minecraft.core.Direction;

/**
 * Catnip negates this angle for X-axis facings; this stub does not.
 */
public class AngleHelper {
    public static float horizontalAngle(Direction facing) {
        return facing.getAxis().isVertical() ? 0 : facing.toYRot();
    }

    public static float rad(double angle) {
        return angle == 0 ? 0 : (float) Math.toRadians(angle);
    }
}
