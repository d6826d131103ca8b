// Stand-in for Tinkers' Construct's TinkerFluids (slimeknights.tconstruct.fluids): the Tinkers fluids the mod names, registered on first use.
package slimeknights.tconstruct.fluids;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

import slimeknights.mantle.registration.object.FlowingFluidObject;

public final class TinkerFluids {
    public static final FlowingFluidObject<Fluid> blazingBlood = register("blazing_blood");

    private static FlowingFluidObject<Fluid> register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("tconstruct", name);
        // Puts one bare fluid straight into the registry when the class loads; Tinkers' registers
        // it through a deferred register, along with a flowing form.
        BuiltInRegistries.FLUID.register(id, new Fluid() {
        });
        return new FlowingFluidObject<>(id);
    }
}
