/*
 * Reuses all the behaviour of Create's MechanicalMixerBlock and only swaps in this mod's
 * STEAM_MIXER block entity type, looked up from its registry object on each call. genBlockState
 * provides one unrotated model for datagen.
 */
package dev.obnedor.steam_letters.common.block.steam_mixer;

import com.simibubi.create.content.kinetics.mixer.MechanicalMixerBlock;
import com.simibubi.create.content.kinetics.mixer.MechanicalMixerBlockEntity;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.client.models.SlBlockStateGen;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Create's mechanical mixer block, placed with this mod's steam mixer block entity.
 */
public class SteamMixerBlock extends MechanicalMixerBlock {
    public SteamMixerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntityType<? extends MechanicalMixerBlockEntity> getBlockEntityType() {
        // Read from the registry object on each call, so it must already be registered by the time
        // a block entity is created; its type must produce a MechanicalMixerBlockEntity subclass.
        return SlBlockEntities.STEAM_MIXER.get();
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState() {
        // The mixer has no facing, so a single unrotated model covers it.
        return SlBlockStateGen.simple("block/steam_mixer/block");
    }
}
