// Stand-in for Minecraft's RenderType (net.minecraft.client): named render layers.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    /**
     * Holds only a name; the game's render types also carry a vertex format, a draw mode and GL
     * state setup.
     */
    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    public static RenderType cutoutMipped() {
        return CUTOUT_MIPPED;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }

    @Override
    public String toString() {
        return name;
    }
}
