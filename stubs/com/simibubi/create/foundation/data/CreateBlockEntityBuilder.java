// Stand-in for Create's CreateBlockEntityBuilder (com.simibubi.create.foundation.data): a block entity builder that can add a Flywheel visual.
package com.simibubi.create.foundation.data;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.builders.BlockEntityBuilder;
import com.tterrag.registrate.builders.BuilderCallback;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

public class CreateBlockEntityBuilder<T extends BlockEntity, P> extends BlockEntityBuilder<T, P> {
    protected CreateBlockEntityBuilder(AbstractRegistrate<?> owner, P parent, String name, BuilderCallback callback, BlockEntityFactory<T> factory) {
        super(owner, parent, name, callback, factory);
    }

    public static <T extends BlockEntity, P> CreateBlockEntityBuilder<T, P> create(AbstractRegistrate<?> owner, P parent, String name,
                                                                                  BuilderCallback callback, BlockEntityFactory<T> factory) {
        return new CreateBlockEntityBuilder<>(owner, parent, name, callback, factory);
    }

    // Client only: the visual is set up for the type in client setup (an event the client alone posts).
    public CreateBlockEntityBuilder<T, P> visual(NonNullSupplier<SimpleBlockEntityVisualizer.Factory<T>> visualFactory) {
        getOwner().addModListener(FMLClientSetupEvent.class,
                event -> SimpleBlockEntityVisualizer.builder(getEntry()).factory(visualFactory.get()).apply());
        return this;
    }
}
