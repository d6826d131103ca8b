/*
 * Reuses all the behaviour of Create's MechanicalPressBlock and only swaps in this mod's
 * STEAM_HAMMER block entity type. The type is looked up from its registry object on each call, and
 * genBlockState provides the facing-rotated model for datagen.
 */
package dev.obnedor.steam_letters.common.block.steam_hammer;

import com.simibubi.create.content.kinetics.press.MechanicalPressBlock;
import com.simibubi.create.content.kinetics.press.MechanicalPressBlockEntity;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.client.models.SlBlockStateGen;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Create's mechanical press block, placed with this mod's steam hammer block entity.
 */
public class SteamHammerBlock extends MechanicalPressBlock {
    public SteamHammerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntityType<? extends MechanicalPressBlockEntity> getBlockEntityType() {
        // The registry object is read on each call, so it must already be registered by the time a
        // block entity is created; its type must produce a MechanicalPressBlockEntity subclass.
        return SlBlockEntities.STEAM_HAMMER.get();
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState() {
        // One model for every state, turned by the horizontal facing like the press it extends.
        return SlBlockStateGen.horizontalFacing("block/steam_hammer/block");
    }
}
