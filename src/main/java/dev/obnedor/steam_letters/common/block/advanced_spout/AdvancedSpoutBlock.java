/*
 * Declares the advanced spout block and links it through IBE to its block entity class and
 * registered type. It also supplies the data-gen blockstate for the block's single model.
 */
package dev.obnedor.steam_letters.common.block.advanced_spout;

import com.simibubi.create.foundation.block.IBE;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.client.models.SlBlockStateGen;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A spout that pours several items at once. Like Create's spout it needs no rotation.
 */
public class AdvancedSpoutBlock extends Block implements IBE<AdvancedSpoutBlockEntity> {
    public AdvancedSpoutBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public Class<AdvancedSpoutBlockEntity> getBlockEntityClass() {
        // IBE uses this class together with the type below to find and create the spout's block
        // entity.
        return AdvancedSpoutBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends AdvancedSpoutBlockEntity> getBlockEntityType() {
        // The registered type is read on every call, so registration must have finished before
        // anything asks for it.
        return SlBlockEntities.ADVANCED_SPOUT.get();
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState() {
        // The spout has no facing, so a single unrotated model covers it.
        return SlBlockStateGen.simple("block/advanced_spout/block");
    }
}
