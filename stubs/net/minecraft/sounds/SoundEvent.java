// Stand-in for Minecraft's SoundEvent (net.minecraft): plain host class, members the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
