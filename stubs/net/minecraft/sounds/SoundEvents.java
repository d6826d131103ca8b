// Stand-in for Minecraft's SoundEvents (net.minecraft): plain host class, members the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent BUCKET_FILL = new SoundEvent(ResourceLocation.withDefaultNamespace("item.bucket.fill"));
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent(ResourceLocation.withDefaultNamespace("item.bucket.empty"));
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent(ResourceLocation.withDefaultNamespace("block.fire.extinguish"));
}
