// Stand-in for Catnip's AnimationTickHolder (net.createmod.catnip): client tick counter for animations.
package net.createmod.catnip.animation;

import net.minecraft.world.level.LevelAccessor;

public class AnimationTickHolder {
    private static int ticks;
    private static float partialTicks;

    public static void tick(float partial) {
        ticks++;
        partialTicks = partial;
    }

    public static int getTicks() {
        return ticks;
    }

    /**
     * Ignores the level here, unlike Catnip, which counts ticks per level.
     */
    public static float getRenderTime(LevelAccessor level) {
        return ticks + partialTicks;
    }
}
