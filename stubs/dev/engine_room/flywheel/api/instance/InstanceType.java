// Stand-in for Flywheel's InstanceType (dev.engine_room.flywheel): makes instances of one kind for a model.
package dev.engine_room.flywheel.api.instance;

import dev.engine_room.flywheel.api.model.Model;

@FunctionalInterface
public interface InstanceType<I extends Instance> {
    /**
     * This stub builds an instance straight from a Model, while Flywheel's InstanceType.create
     * takes an InstanceHandle.
     */
    I create(Model model);
}
