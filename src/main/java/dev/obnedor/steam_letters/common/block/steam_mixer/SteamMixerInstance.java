/*
 * Flywheel visual for the steam mixer, made of three transformed instances: a cogwheel, a pole and
 * a head, each built from its own unrotated partial model. animate rebuilds all three transforms
 * from identity, once at construction and on every frame. The cogwheel turns about the kinetic
 * rotation axis, the pole slides down by the block entity's rendered head offset, and the head
 * slides by the same offset while it spins about Y at the rendered head rotation speed. Lighting,
 * deletion and crumbling cover exactly these three instances.
 */
package dev.obnedor.steam_letters.common.block.steam_mixer;

import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityVisual;

import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;
import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.visual.DynamicVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.InstanceTypes;
import dev.engine_room.flywheel.lib.instance.TransformedInstance;
import dev.engine_room.flywheel.lib.model.Models;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.engine_room.flywheel.lib.visual.SimpleDynamicVisual;

import java.util.function.Consumer;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.minecraft.core.Direction;

/**
 * The Flywheel counterpart of SteamMixerRenderer: the cogwheel turns with the shaft, the pole
 * slides down with the head, and the head both slides and spins. Keep the maths of the two in step.
 */
public class SteamMixerInstance extends KineticBlockEntityVisual<SteamMixerBlockEntity> implements SimpleDynamicVisual {
    /**
     * The cogwheel is the only part tied to the kinetic network's angle.
     */
    private final TransformedInstance cogwheel;
    /**
     * The pole only slides down with the head offset.
     */
    private final TransformedInstance pole;
    /**
     * The head both slides with the head offset and spins about Y.
     */
    private final TransformedInstance head;

    public SteamMixerInstance(VisualizationContext context, SteamMixerBlockEntity entity, float partialTick) {
        super(context, entity, partialTick);
        this.cogwheel = this.create(SlBlockPartialModel.STEAM_MIXER_COGWHEEL);
        this.pole = this.create(SlBlockPartialModel.STEAM_MIXER_POLE);
        this.head = this.create(SlBlockPartialModel.STEAM_MIXER_HEAD);
        // The parts are placed at once, so they are correct before the first beginFrame call.
        this.animate(partialTick);
    }

    private TransformedInstance create(PartialModel model) {
        // No facing is applied, because the mixer's parts are the same from every side.
        return this.instancerProvider().instancer(InstanceTypes.TRANSFORMED, Models.partial(model)).createInstance();
    }

    @Override
    public void beginFrame(DynamicVisual.Context context) {
        this.animate(context.partialTick());
    }

    private void animate(float partialTicks) {
        // Each transform starts from identity, so nothing carries over from the previous frame.
        this.cogwheel.setIdentityTransform()
                .translate(this.getVisualPosition())
                .rotateCentered(KineticBlockEntityRenderer.getAngleForBe(this.blockEntity), this.rotationAxis())
                .setChanged();

        // One offset is read and shared by the pole and the head, so the two always sit at the
        // same height.
        float renderedHeadOffset = this.blockEntity.getRenderedHeadOffset(partialTicks);
        // The pole only slides down with the head. It does not spin.
        this.pole.setIdentityTransform()
                .translate(this.getVisualPosition())
                .translate(0, -renderedHeadOffset, 0)
                .setChanged();

        // Same angle as the renderer: time × speed × 0.6 degrees, wrapped to one turn, in radians.
        float speed = this.blockEntity.getRenderedHeadRotationSpeed(partialTicks);
        float time = AnimationTickHolder.getRenderTime(this.blockEntity.getLevel());
        // The operators run left to right; for example time 100 and speed 64 give 100 × 64 × 0.6 =
        // 3840, then 3840 % 360 = 240 degrees, about 4.19 radians.
        float angle = time * speed * 6 / 10 % 360 / 180 * (float) Math.PI;
        this.head.setIdentityTransform()
                .translate(this.getVisualPosition())
                .rotateCentered(angle, Direction.Axis.Y)
                .translate(0, -renderedHeadOffset, 0)
                .setChanged();
    }

    @Override
    public void updateLight(float partialTick) {
        // All three parts are relit together, so none of them keeps stale light.
        this.relight(this.cogwheel, this.pole, this.head);
    }

    @Override
    protected void _delete() {
        // These three instances are owned by this visual and must all be deleted here.
        this.cogwheel.delete();
        this.pole.delete();
        this.head.delete();
    }

    @Override
    public void collectCrumblingInstances(Consumer<Instance> consumer) {
        // Every part gets the block-breaking overlay while the block is being mined.
        consumer.accept(this.cogwheel);
        consumer.accept(this.pole);
        consumer.accept(this.head);
    }
}
