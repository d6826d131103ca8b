// Stand-in for Create's AllFluids (com.simibubi.create): Create's fluids the mod names, registered with their buckets on first use.
package com.simibubi.create;

import com.simibubi.create.content.fluids.VirtualFluid;
import com.tterrag.registrate.util.entry.FluidEntry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;

public class AllFluids {
    public static final FluidEntry<VirtualFluid> HONEY = fluid("honey");

    private static FluidEntry<VirtualFluid> fluid(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", name);
        FluidType type = new FluidType(FluidType.Properties.create().descriptionId("fluid.create." + name));
        // The bucket is a plain Item that stacks to one, unlike Create's, which places and picks
        // up the fluid.
        Item bucket = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("create", name + "_bucket"),
                new Item(new Item.Properties().stacksTo(1)));
        BaseFlowingFluid.Properties properties = new BaseFlowingFluid.Properties(() -> type,
                () -> BuiltInRegistries.FLUID.get(id), () -> BuiltInRegistries.FLUID.get(id)).bucket(() -> bucket);
        BuiltInRegistries.FLUID.register(id, new VirtualFluid(properties));
        return new FluidEntry<>(ResourceKey.create(Registries.FLUID, id));
    }
}
