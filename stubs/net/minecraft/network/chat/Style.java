// Stand-in for Minecraft's Style (net.minecraft.network.chat): text style, here only the colour the mod sets.
package net.minecraft.network.chat;

public record Style(Integer color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int color) {
        return new Style(color);
    }
}
