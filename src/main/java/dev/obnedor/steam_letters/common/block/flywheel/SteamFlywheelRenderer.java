/*
 * Draws the steam flywheel with ordinary block entity rendering whenever instanced visuals are
 * off, or when a shader pack is in use. It computes the same extrapolated angle as the instanced
 * visual. It then draws the shaft halves, the four connector parts toward a connected neighbour,
 * and the wheel. The connector motion repeats the instanced visual's math so both paths show the
 * same pose.
 */
package dev.obnedor.steam_letters.common.block.flywheel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.AllPartialModels;
import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;
import dev.obnedor.steam_letters.compat.shaders.ShaderCompat;
import dev.engine_room.flywheel.api.visualization.VisualizationManager;

import net.createmod.catnip.math.AngleHelper;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class SteamFlywheelRenderer extends KineticBlockEntityRenderer<SteamFlywheelBlockEntity> {
    public SteamFlywheelRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean shouldRenderOffScreen(@NotNull SteamFlywheelBlockEntity entity) {
        // Connector parts reach past the block's bounds (pivot Z up to 23/16 plus a slide of up to
        // 0.5), so the block entity keeps rendering while the block itself is off screen.
        return true;
    }

    @Override
    protected void renderSafe(SteamFlywheelBlockEntity entity, float partialTicks, PoseStack stack, MultiBufferSource source, int light, int overlay) {
        super.renderSafe(entity, partialTicks, stack, source, light, overlay);
        boolean visualized = entity.getLevel() != null && VisualizationManager.supportsVisualization(entity.getLevel());
        // With visualization available and no shader pack, the instanced visual draws the flywheel
        // and this path stops after the base call. A shader pack sends rendering through here even
        // with visualization on.
        if (visualized && !ShaderCompat.isShaderPackInUse())
            return;
        BlockState state = entity.getBlockState();
        Direction facing = state.getValue(HorizontalKineticBlock.HORIZONTAL_FACING);
        // Same speed scaling and partial-tick extrapolation as the instanced visual, so switching
        // paths does not jump the angle.
        float speed = entity.visualSpeed.get(partialTicks) * 3 / 10f;
        float angle = (entity.angle + speed * partialTicks);
        VertexConsumer buffer = source.getBuffer(RenderType.solid());
        this.renderShafts(entity, state, facing, angle, visualized, stack, buffer, light);
        Direction connection = SteamFlywheelBlock.getConnection(state);
        if (connection != null) {
            // Connector light is sampled from the neighbouring block on the connection side.
            int connectorLight = LevelRenderer.getLightColor(entity.getLevel(), state, entity.getBlockPos().relative(connection));
            boolean flip = state.getValue(SteamFlywheelBlock.CONNECTION) == SteamFlywheelBlock.ConnectionState.LEFT;
            // Negates the phase for EAST and NORTH connections, as the instanced visual does.
            boolean flipAngle = connection.getAxis() == Direction.Axis.X ^ connection.getAxisDirection() == Direction.AxisDirection.NEGATIVE;
            float rotation = flipAngle ? -angle : angle;
            ResourceLocation material = this.material(state);
            // Each connector is first turned toward the connection about the block centre, then
            // slid and tilted in that turned frame; reversing the order would move the parts along
            // the wrong axis.
            this.transformConnector(this.rotateToFacing(CachedBuffers.partial(
                    SlBlockPartialModel.flywheelConnector(material, "upper_rotating_connector"), state), connection),
                    true, true, rotation, flip)
                    .light(connectorLight).renderInto(stack, buffer);
            this.transformConnector(this.rotateToFacing(CachedBuffers.partial(
                    SlBlockPartialModel.flywheelConnector(material, "lower_rotating_connector"), state), connection),
                    false, true, rotation, flip)
                    .light(connectorLight).renderInto(stack, buffer);
            this.transformConnector(this.rotateToFacing(CachedBuffers.partial(
                    SlBlockPartialModel.flywheelConnector(material, "upper_sliding_connector"), state), connection),
                    true, false, rotation, flip)
                    .light(connectorLight).renderInto(stack, buffer);
            this.transformConnector(this.rotateToFacing(CachedBuffers.partial(
                    SlBlockPartialModel.flywheelConnector(material, "lower_sliding_connector"), state), connection),
                    false, false, rotation, flip)
                    .light(connectorLight).renderInto(stack, buffer);
        }
        // The wheel model is oriented by a state turned 90 degrees clockwise, matching
        // facing.getClockWise() in the instanced visual, while its spin stays about the real
        // facing axis.
        BlockState referenceState = state.rotate(entity.getLevel(), entity.getBlockPos(), Rotation.CLOCKWISE_90);
        Direction referenceFacing = referenceState.getValue(HorizontalKineticBlock.HORIZONTAL_FACING);
        SuperByteBuffer wheel = CachedBuffers.partialFacing(SlBlockPartialModel.flywheelWheel(this.material(state)), referenceState, referenceFacing);
        this.kineticRotationTransform(wheel, entity, facing.getAxis(), AngleHelper.rad(angle), light);
        wheel.renderInto(stack, buffer);
    }
    private void renderShafts(SteamFlywheelBlockEntity entity, BlockState state, Direction direction, float angle, boolean visualized, PoseStack stack, VertexConsumer consumer, int light) {
        // The opposite half matches the half that getRotatedModel supplies to the base renderer;
        // it is drawn here only on the visualized path, and the facing half is drawn in every
        // case.
        if (visualized)
            this.renderHalfShaft(entity, state, direction.getOpposite(), angle, stack, consumer, light);
        this.renderHalfShaft(entity, state, direction, angle, stack, consumer, light);
    }
    private void renderHalfShaft(SteamFlywheelBlockEntity entity, BlockState state, Direction direction, float angle, PoseStack stack, VertexConsumer buffer, int light) {
        SuperByteBuffer half = CachedBuffers.partialFacing(AllPartialModels.SHAFT_HALF, state, direction);
        this.kineticRotationTransform(half, entity, state.getValue(HorizontalKineticBlock.HORIZONTAL_FACING).getAxis(), AngleHelper.rad(angle), light);
        half.renderInto(stack, buffer);
    }
    private ResourceLocation material(BlockState state) {
        return state.getBlock() instanceof SteamFlywheelBlock flywheel
                ? flywheel.getMaterial()
                : SlApis.loadResource("bronze");
    }
    @Override
    protected SuperByteBuffer getRotatedModel(SteamFlywheelBlockEntity entity, BlockState state) {
        // Shaft hook for the base renderer: the half shaft pointing away from the facing
        // direction.
        return CachedBuffers.partialFacing(AllPartialModels.SHAFT_HALF, state, state.getValue(HorizontalKineticBlock.HORIZONTAL_FACING).getOpposite());
    }
    /**
     * Same slide and tilt as the instanced visual's animateConnector. For example, at rotation 0
     * the upper rotating bar slides 0.25 and tilts -5 degrees, and the lower one slides 0.25 and
     * tilts -15 degrees. The buffer is returned so calls can be chained.
     */
    private SuperByteBuffer transformConnector(SuperByteBuffer buffer, boolean upper, boolean rotating, float angle, boolean flip) {
        float shift = upper ? 0.25f : -0.125f;
        float offset = 0.25f;
        float shifting = Mth.sin(angle / 180f * Mth.PI) * shift + offset;
        float maxAngle = upper ? -5 : -15;
        float minAngle = upper ? -45 : 5;
        float barAngle = rotating ? Mth.lerp((Mth.sin(angle / 180f * Mth.PI + Mth.HALF_PI) + 1) / 2, minAngle, maxAngle) : 0;
        float pivotX = (upper ? 8 : 3) / 16f;
        float pivotY = (upper ? 8 : 2) / 16f;
        float pivotZ = (upper ? 23f : 21.5f) / 16f;
        buffer.translate(pivotX, pivotY, pivotZ + shifting);
        if (rotating)
            buffer.rotate(Direction.Axis.X, AngleHelper.rad(barAngle));
        buffer.translate(-pivotX, -pivotY, -pivotZ);
        if (flip && !upper)
            buffer.translate(9 / 16f, 0, 0);
        return buffer;
    }
    private SuperByteBuffer rotateToFacing(SuperByteBuffer buffer, Direction direction) {
        // Rotation about Y through the block centre to the direction's horizontal angle.
        buffer.rotateCentered(AngleHelper.rad(AngleHelper.horizontalAngle(direction)), Direction.Axis.Y);
        return buffer;
    }
}
