// Stand-in for Minecraft's Screen (net.minecraft.client.gui.screens): keyboard modifier state as the client sees it.
package net.minecraft.client.gui.screens;

public class Screen {
    /**
     * Set by hand; the game reads the keyboard instead.
     */
    public static boolean shiftDown;

    public static boolean hasShiftDown() {
        return shiftDown;
    }
}
