// Stand-in for Flywheel's VisualizationContext (dev.engine_room.flywheel): what a visual creates its instances through.
package dev.engine_room.flywheel.api.visualization;

import dev.engine_room.flywheel.api.instance.InstancerProvider;

public class VisualizationContext {
    private final InstancerProvider instancerProvider = new InstancerProvider();

    public InstancerProvider instancerProvider() {
        return instancerProvider;
    }
}
