/*
 * A Create mechanical saw variant bound to the steam saw block entity. Its static genBlockState
 * hook maps every combination of FACING, axis flag and FLIPPED to one of two existing models, with
 * X and Y rotations.
 */
package dev.obnedor.steam_letters.common.block.steam_saw;

import com.simibubi.create.content.kinetics.base.DirectionalAxisKineticBlock;
import com.simibubi.create.content.kinetics.saw.SawBlock;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.client.model.generators.BlockModelProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;

import org.jetbrains.annotations.NotNull;

public class SteamSawBlock extends SawBlock {
    public SteamSawBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public BlockEntityType<SteamSawBlockEntity> getBlockEntityType() {
        return SlBlockEntities.STEAM_SAW.get();
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState() {
        return (context, provider) -> {
            BlockModelProvider models = provider.models();
            provider.getVariantBuilder(context.get()).forAllStates(state -> {
                Direction facing = state.getValue(BlockStateProperties.FACING);
                // Facing UP or DOWN selects the vertical model; all other facings select the
                // horizontal one.
                boolean vertical = (facing.getAxis() == Direction.Axis.Y);
                boolean axisAlongFirst = state.getValue(DirectionalAxisKineticBlock.AXIS_ALONG_FIRST_COORDINATE);
                boolean flipped = state.getValue(SawBlock.FLIPPED);
                // For vertical saws the axis flag picks 270 (90 when flipped), and otherwise 0
                // (180 when flipped). Horizontal saws use the facing yaw, for example WEST gives
                // 90.
                int yRotation = vertical ? axisAlongFirst ? (flipped ? 90 : 270) : (flipped ? 180 : 0) : (int) facing.toYRot();
                return ConfiguredModel.builder()
                        .modelFile(models.getExistingFile(provider.modLoc("block/mechanical_saw/" + (vertical ? "vertical" : "horizontal"))))
                        .rotationX(facing == Direction.DOWN ? 180 : 0)
                        .rotationY(yRotation)
                        .build();
            });
        };
    }
}
