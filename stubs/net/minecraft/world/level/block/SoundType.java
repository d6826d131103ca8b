// Stand-in for Minecraft's SoundType (net.minecraft): plain host class, members the mod calls.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType METAL = new SoundType("metal");
    public static final SoundType LANTERN = new SoundType("lantern");

    public final String name;

    /**
     * Only a name is kept here, while Minecraft's sound type holds volume, pitch and five sound
     * events.
     */
    public SoundType(String name) {
        this.name = name;
    }
}
