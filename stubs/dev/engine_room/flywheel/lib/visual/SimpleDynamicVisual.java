// Stand-in for Flywheel's SimpleDynamicVisual (dev.engine_room.flywheel): a dynamic visual with one per-frame hook.
package dev.engine_room.flywheel.lib.visual;

import dev.engine_room.flywheel.api.visual.DynamicVisual;

public interface SimpleDynamicVisual extends DynamicVisual {
    void beginFrame(DynamicVisual.Context context);
}
