// Stand-in for Mantle's FlowingFluidObject (slimeknights.mantle.registration.object): a registered fluid looked up by its id.
package slimeknights.mantle.registration.object;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FlowingFluidObject<F extends Fluid> implements Supplier<F> {
    private final ResourceLocation id;

    public FlowingFluidObject(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public F get() {
        return (F) BuiltInRegistries.FLUID.get(id);
    }
}
