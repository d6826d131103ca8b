// Stand-in for Minecraft's Mth (net.minecraft): plain host class, members the mod calls.
package net.minecraft.util;

public class Mth {
    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int positiveModulo(int value, int modulus) {
        return Math.floorMod(value, modulus);
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    public static float positiveModulo(float value, float modulus) {
        return (value % modulus + modulus) % modulus;
    }

    public static final float PI = (float) Math.PI;
    public static final float HALF_PI = (float) (Math.PI / 2);

    public static float sin(float value) {
        // Minecraft's Mth.sin reads a precomputed table, so its results differ slightly from the
        // exact Math.sin used here.
        return (float) Math.sin(value);
    }

    public static float sqrt(float value) {
        return (float) Math.sqrt(value);
    }

    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }
}
