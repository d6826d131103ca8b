/*
 * Client rendering hooks for steam fluids. They return one fixed pair of textures and one tint for
 * every stack, state and position. They replace the game's fog color when a color was supplied.
 * When the fog distance modifier differs from 1, they switch to cylinder fog starting at -8 and
 * ending at 96 times the modifier.
 */
package dev.obnedor.steam_letters.common.fluid;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Supplier;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class SteamFluidClient implements IClientFluidTypeExtensions {

    /**
     * A modifier equal to this value leaves the game's own fog settings untouched.
     */
    private static final float DEFAULT_FOG_DISTANCE = 1.0F;

    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final int tintColor;
    private final Vector3f fogColor;
    private final Supplier<Float> fogDistance;

    public SteamFluidClient(ResourceLocation stillTexture, ResourceLocation flowingTexture,
                           int tintColor, Vector3f fogColor, Supplier<Float> fogDistance) {
        this.stillTexture = stillTexture;
        this.flowingTexture = flowingTexture;
        this.tintColor = tintColor;
        this.fogColor = fogColor;
        this.fogDistance = fogDistance;
    }

    /**
     * These overloads ignore their arguments and return the same texture for every stack, state or
     * position.
     */
    public ResourceLocation getStillTexture() {
        return stillTexture;
    }

    public ResourceLocation getFlowingTexture() {
        return flowingTexture;
    }

    @Override
    public ResourceLocation getStillTexture(FluidStack stack) {
        return stillTexture;
    }

    public ResourceLocation getFlowingTexture(FluidStack stack) {
        return flowingTexture;
    }

    public ResourceLocation getStillTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos) {
        return stillTexture;
    }

    public ResourceLocation getFlowingTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos) {
        return flowingTexture;
    }

    @Override
    public int getTintColor(FluidStack stack) {
        return tintColor;
    }

    public int getTintColor(FluidState state, BlockAndTintGetter getter, BlockPos pos) {
        return tintColor;
    }

    @Override
    @NotNull
    public Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) {
        // A null fog color keeps the color the game computed for the fluid.
        return fogColor == null ? fluidFogColor : fogColor;
    }

    @Override
    public void modifyFogRender(Camera camera, FogRenderer.FogMode mode, float renderDistance, float partialTick,
                                 float nearDistance, float farDistance, FogShape shape) {
        // The supplier is read on every fog render, so a changed value takes effect without
        // rebuilding this object.
        float modifier = fogDistance == null ? DEFAULT_FOG_DISTANCE : fogDistance.get();
        // Exact float comparison, for example a modifier of 0.5 gives a fog end of 48, while
        // exactly 1.0 changes nothing.
        if (modifier != DEFAULT_FOG_DISTANCE) {
            RenderSystem.setShaderFogShape(FogShape.CYLINDER);
            // A negative start places the fog's beginning behind the camera.
            RenderSystem.setShaderFogStart(-8f);
            RenderSystem.setShaderFogEnd(96f * modifier);
        }
    }
}
