// Stand-in for Minecraft's Particle (net.minecraft.client): position, motion, age and a simple block-grid move.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    protected double xo, yo, zo, x, y, z, xd, yd, zd;
    protected boolean onGround;
    protected int age, lifetime;
    protected float gravity;
    protected float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, alpha = 1.0F;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
        this.lifetime = 20;
    }

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public abstract ParticleRenderType getRenderType();

    public abstract void render(VertexConsumer buffer, Camera camera, float partialTicks);

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) remove();
        // Unlike the game's tick, no friction or ground slowdown is applied to the speeds, so
        // horizontal motion keeps its value until a block stops it.
        yd -= 0.04D * gravity;
        move(xd, yd, zd);
    }

    public void move(double dx, double dy, double dz) {
        // A placed block in the target cell stops motion along that axis.
        if (blocked(x + dx, y, z)) dx = 0;
        if (blocked(x, y + dy, z)) {
            onGround = dy < 0;
            dy = 0;
        } else {
            onGround = false;
        }
        if (blocked(x, y, z + dz)) dz = 0;
        x += dx;
        y += dy;
        z += dz;
    }

    private boolean blocked(double px, double py, double pz) {
        // Any non-air block counts as a full cube here, where the game tests collision shapes
        // against the particle's box.
        BlockState state = level == null ? null : level.getBlockState(new BlockPos((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz)));
        return state != null && !state.is(Blocks.AIR);
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }
}
