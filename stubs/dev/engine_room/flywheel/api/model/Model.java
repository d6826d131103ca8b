// Stand-in for Flywheel's Model (dev.engine_room.flywheel): geometry an instancer draws.
package dev.engine_room.flywheel.api.model;

public interface Model {
}
