/*
 * Client-side steam puff particle: the constructor sets a white colour, a base scale and an upward
 * push, and the factory gives the game a provider that builds one particle per spawn and picks its
 * sprite from the supplied set.
 */
package dev.obnedor.steam_letters.client.particle;

import dev.obnedor.steam_letters.api.client.particle.ParticleBase;

import java.security.SecureRandom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

public class SteamParticle extends ParticleBase {
    private static final SecureRandom RANDOM = new SecureRandom();

    public SteamParticle(ClientLevel level, double x, double y, double z, double mx, double my, double mz) {
        super(level, x, y, z, mx, my + 0.4F, mz);
        this.gravity = -0.05f;
        this.bCol = 1.0F;
        this.gCol = 1.0F;
        this.rCol = 1.0F;
        this.originalScale = 0.6F;

        // nextDouble lies in [0, 1), so the divisor lies in [0.8, 1.0) and the lifetime falls
        // between 160 and 200 ticks; a roll of 0.5 gives 160 / 0.9 = 177 after the int cast.
        this.lifetime = (int) (160 / (RANDOM.nextDouble() * 0.2 + 0.8));
    }

    public static ParticleProvider<SimpleParticleType> factory(SpriteSet spriteSet) {
        return (particleType, clientLevel, x, y, z, xSpeed, ySpeed, zSpeed) -> {
            SteamParticle particle = new SteamParticle(clientLevel, x, y, z, xSpeed, ySpeed, zSpeed);
            particle.pickSprite(spriteSet);
            return particle;
        };
    }
}
