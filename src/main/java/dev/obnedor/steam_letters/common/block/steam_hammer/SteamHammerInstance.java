/*
 * Flywheel visual for the steam hammer. It takes the shaft from ShaftVisual and adds one
 * transformed instance for the hammer head, built from the STEAM_HAMMER partial model and turned
 * to the block's horizontal facing. transformHead rebuilds the head's transform from identity and
 * lowers it by the pressing behaviour's head offset, both once at construction and on every frame.
 * Lighting, deletion and crumbling are extended so that the head is handled along with the shaft.
 */
package dev.obnedor.steam_letters.common.block.steam_hammer;

import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.content.kinetics.base.ShaftVisual;

import dev.obnedor.steam_letters.client.block.SlBlockPartialModel;
import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.visual.DynamicVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.instance.InstanceTypes;
import dev.engine_room.flywheel.lib.instance.TransformedInstance;
import dev.engine_room.flywheel.lib.model.Models;
import dev.engine_room.flywheel.lib.visual.SimpleDynamicVisual;

import java.util.function.Consumer;

/**
 * The shaft comes from ShaftVisual; the head is placed again every frame at the pressing
 * behaviour's head offset, matching SteamHammerRenderer.
 */
public class SteamHammerInstance extends ShaftVisual<SteamHammerBlockEntity> implements SimpleDynamicVisual {
    private final TransformedInstance head;

    public SteamHammerInstance(VisualizationContext context, SteamHammerBlockEntity entity, float partialTick) {
        super(context, entity, partialTick);
        // The facing is read once here, so the head model keeps the orientation the block had when
        // this visual was created.
        this.head = this.instancerProvider()
                .instancer(InstanceTypes.TRANSFORMED, Models.partial(SlBlockPartialModel.STEAM_HAMMER,
                        this.blockState.getValue(HorizontalKineticBlock.HORIZONTAL_FACING)))
                .createInstance();
        // The head is placed at once, so it is in the right spot before the first beginFrame call.
        this.transformHead(partialTick);
    }

    @Override
    public void beginFrame(DynamicVisual.Context context) {
        this.transformHead(context.partialTick());
    }

    private void transformHead(float partialTicks) {
        float headOffset = this.blockEntity.getPressingBehaviour().getRenderedHeadOffset(partialTicks);
        // Starting from identity each time keeps the offsets from piling up over frames; an offset
        // of 0.5 puts the head half a block below the block's position.
        this.head.setIdentityTransform()
                .translate(this.getVisualPosition())
                .translate(0, -headOffset, 0)
                .setChanged();
    }

    @Override
    public void updateLight(float partialTick) {
        super.updateLight(partialTick);
        // super only relights its own shaft instance, so the head must be relit here too.
        this.relight(this.head);
    }

    @Override
    protected void _delete() {
        super._delete();
        // The head instance is owned by this visual and must be deleted along with the shaft.
        this.head.delete();
    }

    @Override
    public void collectCrumblingInstances(Consumer<Instance> consumer) {
        super.collectCrumblingInstances(consumer);
        consumer.accept(this.head);
    }
}
