// Stand-in for Flywheel's DynamicVisual (dev.engine_room.flywheel): a visual updated every frame.
package dev.engine_room.flywheel.api.visual;

public interface DynamicVisual {
    interface Context {
        float partialTick();
    }
}
