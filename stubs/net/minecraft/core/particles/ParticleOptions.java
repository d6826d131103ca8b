// Stand-in for Minecraft's ParticleOptions (net.minecraft): plain host interface, members the mod calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
