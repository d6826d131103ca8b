// Stand-in for Ponder's PonderPalette (net.createmod.ponder): plain host enum, members the mod calls.
package net.createmod.ponder.api;

/**
 * Ponder's palette has more colours, each with a colour value.
 */
public enum PonderPalette {
    RED, GREEN
}
