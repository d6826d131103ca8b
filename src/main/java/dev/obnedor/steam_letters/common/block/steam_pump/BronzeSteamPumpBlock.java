/*
 * A Create pump block variant with no shaft connection on any face. It hides its stress impact and
 * is bound to the bronze steam pump block entity, which supplies the pump's speed itself. The
 * static genBlockState hook gives every FACING value the same existing model, rotated to point the
 * right way.
 */
package dev.obnedor.steam_letters.common.block.steam_pump;

import com.simibubi.create.content.fluids.pump.PumpBlock;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;

import org.jetbrains.annotations.NotNull;

public class BronzeSteamPumpBlock extends PumpBlock {

    public BronzeSteamPumpBlock(BlockBehaviour.Properties properties) {
        // The lantern sound is layered on the caller's properties. noOcclusion keeps neighbouring
        // faces rendered, because this model is not treated as a full cube.
        super(properties.sound(SoundType.LANTERN).noOcclusion());
    }

    @Override
    @NotNull
    public BlockEntityType<? extends PumpBlockEntity> getBlockEntityType() {
        return SlBlockEntities.BRONZE_STEAM_PUMP.get();
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Returning false for every face means no shaft attaches anywhere. Rotation therefore
        // comes from the block entity's getSpeed rather than from a kinetic network.
        return false;
    }

    @Override
    public boolean isSmallCog() {
        // The pump also refuses to act as a small cog, so nearby cogs have no way to drive it by
        // meshing.
        return false;
    }

    @Override
    public boolean isLargeCog() {
        return super.isLargeCog();
    }

    @Override
    public boolean hideStressImpact() {
        // Stress info is hidden, which matches the block entity reporting zero stress applied.
        return true;
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState() {
        return (context, provider) -> {
            // The model is looked up once and shared by every state. getExistingFile requires that
            // model to already exist under the mod's namespace.
            ModelFile model = provider.models().getExistingFile(provider.modLoc("block/bronze_pump/block"));
            provider.getVariantBuilder(context.get()).forAllStates(state -> {
                Direction facing = state.getValue(FACING);
                ConfiguredModel.Builder<?> builder = ConfiguredModel.builder().modelFile(model);
                // UP uses the model unrotated, and DOWN flips it 180 degrees on X. Horizontal
                // facings tip it 90 degrees, then turn it by yaw plus 180. For example, NORTH (yaw
                // 180) gives (180+180)%360 = 0, and EAST (yaw 270) gives 90.
                if (facing == Direction.DOWN) {
                    builder.rotationX(180);
                } else if (facing != Direction.UP) {
                    builder.rotationX(90);
                    builder.rotationY(((int) facing.toYRot() + 180) % 360);
                }
                return builder.build();
            });
        };
    }
}
