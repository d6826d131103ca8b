// Stand-in for Registrate's BlockEntityEntry (com.tterrag.registrate): a registered block entity type.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityEntry<T extends BlockEntity> extends RegistryEntry<BlockEntityType<?>, BlockEntityType<T>> {
    public BlockEntityEntry(ResourceKey<BlockEntityType<?>> key) {
        super(key);
    }
}
