// Stand-in for Catnip's Pointing (net.createmod.catnip): plain host enum, members the mod calls.
package net.createmod.catnip.math;

public enum Pointing {
    /**
     * Catnip's Pointing also has UP; this stub lacks it.
     */
    DOWN, LEFT, RIGHT
}
