// Stand-in for Flywheel's InstancerProvider (dev.engine_room.flywheel): hands out instancers and keeps every instance made.
package dev.engine_room.flywheel.api.instance;

import dev.engine_room.flywheel.api.model.Model;

import java.util.ArrayList;
import java.util.List;

public class InstancerProvider {
    public final List<Instance> instances = new ArrayList<>();

    public <I extends Instance> Instancer<I> instancer(InstanceType<I> type, Model model) {
        return () -> {
            I instance = type.create(model);
            // Instances stay in this list after delete(), which here only sets a flag; Flywheel
            // stops drawing a deleted instance.
            instances.add(instance);
            return instance;
        };
    }
}
