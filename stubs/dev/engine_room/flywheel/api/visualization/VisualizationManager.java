// Stand-in for Flywheel's VisualizationManager (dev.engine_room.flywheel): says whether a level draws through visuals.
package dev.engine_room.flywheel.api.visualization;

import net.minecraft.world.level.LevelAccessor;

public final class VisualizationManager {
    /** Set when an instancing backend runs; none does by default, so block entity renderers draw. */
    public static boolean backendOn;

    public static boolean supportsVisualization(LevelAccessor level) {
        return backendOn && level != null && level.isClientSide();
    }
}
