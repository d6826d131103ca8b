// Stand-in for Flywheel's Models (dev.engine_room.flywheel): models built from partial models.
package dev.engine_room.flywheel.lib.model;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.core.Direction;

public final class Models {
    public static Model partial(PartialModel partial) {
        return new Partial(partial, null);
    }

    /** The partial turned from north to the given horizontal facing. */
    public static Model partial(PartialModel partial, Direction facing) {
        return new Partial(partial, facing);
    }

    private record Partial(PartialModel partial, Direction facing) implements Model {
        @Override
        public String toString() {
            return facing == null ? partial.toString() : partial + " facing " + facing;
        }
    }
}
