// Stand-in for Create's BlockStateGen (com.simibubi.create.foundation.data): ready-made blockstate generators.
package com.simibubi.create.foundation.data;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockStateGen {
    // One cube_all model textured with block/<path> for every state.
    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> simpleCubeAll(String path) {
        return (c, p) -> p.simpleBlock(c.get(), p.models().withExistingParent(c.getName(), ResourceLocation.withDefaultNamespace("block/cube_all"))
                .texture("all", p.modLoc("block/" + path)));
    }
}
