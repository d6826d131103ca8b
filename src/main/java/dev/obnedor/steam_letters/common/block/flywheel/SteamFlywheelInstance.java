/*
 * Animates a steam flywheel through instanced rendering: a wheel spinning about the block's facing
 * axis, plus four connector parts when the block state reports a connection. The constructor
 * builds every instance, moves the wheel to the block's position and stores that pose. It then
 * poses everything once at the block entity's current angle. Each frame, beginFrame extrapolates
 * the angle and re-poses all parts from the stored pose, but only when the angle has moved.
 * Lighting, deletion and crumbling cover the wheel together with whatever is in the connector
 * list.
 */
package dev.obnedor.steam_letters.common.block.flywheel;

import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.content.kinetics.base.ShaftVisual;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;
import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.visual.DynamicVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.FlatLit;
import dev.engine_room.flywheel.lib.instance.InstanceTypes;
import dev.engine_room.flywheel.lib.instance.TransformedInstance;
import dev.engine_room.flywheel.lib.model.Models;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.engine_room.flywheel.lib.visual.SimpleDynamicVisual;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.createmod.catnip.math.AngleHelper;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

public class SteamFlywheelInstance extends ShaftVisual<SteamFlywheelBlockEntity> implements SimpleDynamicVisual {
    private final Direction facing;
    private final Direction connection;
    private final boolean connectedLeft;
    private final TransformedInstance wheel;
    private final TransformedInstance upperRotating;
    private final TransformedInstance lowerRotating;
    private final TransformedInstance upperSliding;
    private final TransformedInstance lowerSliding;
    private final List<TransformedInstance> connectors = new ArrayList<>(4);
    /**
     * Wheel pose after the move to the block position but before any rotation. Each animation step
     * resets every instance to it, so rotations never pile up from frame to frame.
     */
    private final Matrix4f baseTransform = new Matrix4f();
    /**
     * Angle in degrees that was last applied. The constructor sets it right away, so the NaN start
     * value only matters if animate is reached before that.
     */
    private float lastAngle = Float.NaN;

    public SteamFlywheelInstance(VisualizationContext context, SteamFlywheelBlockEntity entity, float partialTick) {
        super(context, entity, partialTick);
        this.facing = this.blockState.getValue(HorizontalKineticBlock.HORIZONTAL_FACING);
        this.connection = SteamFlywheelBlock.getConnection(this.blockState);
        this.connectedLeft = this.blockState.getValue(SteamFlywheelBlock.CONNECTION) == SteamFlywheelBlock.ConnectionState.LEFT;
        // The wheel model is turned to facing.getClockWise(); the renderer matches this by
        // rotating the block state CLOCKWISE_90 for its wheel.
        this.wheel = this.instancerProvider()
                .instancer(InstanceTypes.TRANSFORMED, Models.partial(
                        SlBlockPartialModel.flywheelWheel(this.material()),
                        this.facing.getClockWise()))
                .createInstance();
        // With no connection the four connector fields stay null and the list stays empty. animate
        // returns before it touches them, and the light, delete and crumbling loops then cover
        // only the wheel.
        if (this.connection == null) {
            this.upperRotating = null;
            this.lowerRotating = null;
            this.upperSliding = null;
            this.lowerSliding = null;
        } else {
            this.upperRotating = this.createConnector(SlBlockPartialModel.flywheelConnector(
                    this.material(), "upper_rotating_connector"));
            this.lowerRotating = this.createConnector(SlBlockPartialModel.flywheelConnector(
                    this.material(), "lower_rotating_connector"));
            this.upperSliding = this.createConnector(SlBlockPartialModel.flywheelConnector(
                    this.material(), "upper_sliding_connector"));
            this.lowerSliding = this.createConnector(SlBlockPartialModel.flywheelConnector(
                    this.material(), "lower_sliding_connector"));
        }
        // The wheel is translated before its pose is copied, so connectors reset from
        // baseTransform also start at the block position.
        this.wheel.translate(this.getVisualPosition());
        this.baseTransform.set(this.wheel.pose);
        // Poses the parts at the starting angle so the first frame is correct even if beginFrame
        // skips it.
        this.animate(entity.angle);
        this.lastAngle = entity.angle;
    }

    /**
     * Falls back to the "bronze" resource when the block is not a SteamFlywheelBlock.
     */
    private ResourceLocation material() {
        return this.blockState.getBlock() instanceof SteamFlywheelBlock flywheel
                ? flywheel.getMaterial()
                : SlApis.loadResource("bronze");
    }
    private TransformedInstance createConnector(PartialModel model) {
        TransformedInstance connector = this.instancerProvider()
                .instancer(InstanceTypes.TRANSFORMED, Models.partial(model))
                .createInstance();
        // Registering each connector here lets updateLight, _delete and collectCrumblingInstances
        // handle all four parts at once.
        this.connectors.add(connector);
        return connector;
    }
    @Override
    public void beginFrame(DynamicVisual.Context context) {
        float partialTicks = context.partialTick();
        // Visual speed scaled by 3/10 and extrapolated by the partial tick, e.g. a visual speed of
        // 16 gives 4.8, and at partial tick 0.5 adds 2.4 degrees to the stored angle.
        float speed = this.blockEntity.visualSpeed.get(partialTicks) * 3 / 10f;
        float angle = (this.blockEntity.angle + speed * partialTicks);
        // Changes under 0.001 degrees are skipped, so a stopped flywheel does not rebuild its
        // transforms each frame.
        if (Math.abs(angle - this.lastAngle) < 0.001f)
            return;
        this.animate(angle);
        this.lastAngle = angle;
    }
    private void animate(float angle) {
        this.wheel.setTransform(this.baseTransform);
        this.wheel.center();
        this.wheel.rotate(AngleHelper.rad(angle), this.rotationAxis());
        this.wheel.uncenter();
        this.wheel.setChanged();
        if (this.connection == null)
            return;
        // True for EAST (X axis, positive) and NORTH (Z axis, negative), false for WEST and SOUTH,
        // so the connector phase is reversed on two of the four sides.
        boolean flipAngle = this.connection.getAxis() == Direction.Axis.X ^ this.connection.getAxisDirection() == Direction.AxisDirection.NEGATIVE;
        float rotation = flipAngle ? -angle : angle;
        this.animateConnector(this.upperRotating, true, true, rotation);
        this.animateConnector(this.lowerRotating, false, true, rotation);
        this.animateConnector(this.upperSliding, true, false, rotation);
        this.animateConnector(this.lowerSliding, false, false, rotation);
    }
    private void animateConnector(TransformedInstance connector, boolean upper, boolean rotating, float angle) {
        connector.setTransform(this.baseTransform);
        // Turns the connector about Y toward the connection side before the local motion is
        // applied.
        connector.rotateCentered(AngleHelper.rad(AngleHelper.horizontalAngle(this.connection)), Direction.Axis.Y);
        float shift = upper ? 0.25f : -0.125f;
        float offset = 0.25f;
        // Slide along local Z: upper parts swing 0 to 0.5 blocks (at 90 degrees 0.25 + 0.25 =
        // 0.5), lower parts 0.125 to 0.375 (at 90 degrees -0.125 + 0.25 = 0.125).
        float shifting = Mth.sin(angle / 180f * Mth.PI) * shift + offset;
        float maxAngle = upper ? -5 : -15;
        float minAngle = upper ? -45 : 5;
        // sin(x + π/2) is cos(x), so the blend is 1 at 0 degrees (maxAngle) and 0 at 180
        // (minAngle). At 90 degrees it is 0.5: upper -25 degrees, lower -5 degrees. Sliding parts
        // get no tilt.
        float barAngle = rotating
                ? Mth.lerp((Mth.sin(angle / 180f * Mth.PI + Mth.HALF_PI) + 1) / 2, minAngle, maxAngle)
                : 0;
        float pivotX = (upper ? 8 : 3) / 16f;
        float pivotY = (upper ? 8 : 2) / 16f;
        float pivotZ = (upper ? 23f : 21.5f) / 16f;
        // Moving to the pivot plus the slide, tilting, then moving back by the pivot alone makes
        // the bar tilt about its pivot while keeping the Z slide.
        connector.translate(pivotX, pivotY, pivotZ + shifting);
        if (rotating)
            connector.rotate(AngleHelper.rad(barAngle), Direction.Axis.X);
        connector.translate(-pivotX, -pivotY, -pivotZ);
        // On a LEFT connection only the lower parts shift 9/16 along X.
        if (this.connectedLeft && !upper)
            connector.translate(9 / 16f, 0, 0);
        connector.setChanged();
    }
    @Override
    public void updateLight(float partialTick) {
        super.updateLight(partialTick);
        this.relight(this.wheel);
        if (this.connection != null)
            this.relight(this.getVisualPosition().relative(this.connection), this.connectors.toArray(new FlatLit[0]));
    }
    @Override
    protected void _delete() {
        super._delete();
        this.wheel.delete();
        this.connectors.forEach(Instance::delete);
    }
    @Override
    public void collectCrumblingInstances(Consumer<Instance> consumer) {
        super.collectCrumblingInstances(consumer);
        consumer.accept(this.wheel);
        this.connectors.forEach(consumer);
    }
}
