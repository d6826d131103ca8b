// Stand-in for Create's BuilderTransformers (com.simibubi.create.foundation.data): shared block builder setups.
package com.simibubi.create.foundation.data;

import com.simibubi.create.content.decoration.encasing.CasingBlock;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;
import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.util.nullness.NonNullUnaryOperator;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class BuilderTransformers {
    // A stone-like casing with a cube_all model of the sprite shift's original texture, and its block item.
    public static <B extends CasingBlock> NonNullUnaryOperator<BlockBuilder<B, CreateRegistrate>> casing(Supplier<CTSpriteShiftEntry> ct) {
        // No connected textures or tags here; Create's casing also registers connected-texture
        // behaviour and casing and pickaxe tags.
        return b -> b.initialProperties(SharedProperties::stone)
                .blockstate((c, p) -> p.simpleBlock(c.get(), p.models().withExistingParent(c.getName(), ResourceLocation.withDefaultNamespace("block/cube_all"))
                        .texture("all", ct.get().original())))
                .item()
                .build();
    }
}
