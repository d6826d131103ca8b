/*
 * A translucent textured particle that grows quickly after spawning, keeps swelling while it fades
 * out over its lifetime, and ages faster when a move leaves its height unchanged.
 */
package dev.obnedor.steam_letters.api.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class ParticleBase extends TextureSheetParticle {
    protected float originalScale = 1.3f;

    protected ParticleBase(ClientLevel world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public ParticleBase(ClientLevel world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.xd *= 1.25D;
        this.yd *= 1.25D;
        this.zd *= 1.25D;
    }

    @Override
    public @NotNull ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void render(@NotNull VertexConsumer buffer, @NotNull Camera renderInfo, float partialTicks) {
        // ramp reaches 1 after 1/32 of the lifetime. With a lifetime of 64, the particle is at full
        // size after 2 ticks.
        float ramp = (this.age + partialTicks) / this.lifetime * 32.0F;
        ramp = Mth.clamp(ramp, 0.0F, 1.0F);
        // Alpha falls linearly from 1 at spawn to 0 at the end of the lifetime; halfway through a
        // 64-tick life it is 0.5.
        this.alpha = Mth.clamp(1.0F - ((this.age + partialTicks) / this.lifetime), 0.0F, 1.0F);
        // Size keeps growing after the ramp ends: at age 40 with a full ramp the quad is 1.3 × (1
        // + 0.75) = 2.275.
        this.quadSize = this.originalScale * (ramp + (this.age * 0.01875F));
        super.render(buffer, renderInfo, partialTicks);
    }

    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // The post-increment compares the old age, so removal happens on the tick that starts with
        // age equal to lifetime, and movement still runs that tick.
        if (this.age++ >= this.lifetime) {
            this.remove();
        }

        this.yd -= 0.04D * this.gravity;
        this.move(this.xd, this.yd, this.zd);
        // When a move leaves y unchanged, horizontal speed rises by 10% and 7 extra ticks of age
        // are added, which shortens the remaining life.
        if (this.y == this.yo) {
            this.xd *= 1.1D;
            this.zd *= 1.1D;
            this.age += 7;
        }

        this.xd *= 0.96D;
        this.yd *= 0.96D;
        this.zd *= 0.96D;
        if (this.onGround) {
            this.xd *= 0.67D;
            this.zd *= 0.67D;
        }
    }
}
