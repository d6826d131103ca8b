// Stand-in for Flywheel's Instance (dev.engine_room.flywheel): one drawn copy of a model.
package dev.engine_room.flywheel.api.instance;

public interface Instance {
    void setChanged();

    void delete();
}
