/*
 * Defines a basin variant with no collision and lantern sounds, and supplies the data-generation
 * routine for its blockstate models. The block entity class and type overrides together point the
 * inherited basin logic at BronzeBasinBlockEntity instead of the parent's entity.
 */
package dev.obnedor.steam_letters.common.block.bronze_basin;

import com.simibubi.create.content.processing.basin.BasinBlock;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.client.model.generators.BlockModelProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.client.model.generators.VariantBlockStateBuilder;

public class BronzeBasinBlock extends BasinBlock {
    public BronzeBasinBlock(BlockBehaviour.Properties properties) {
        super(properties.noCollission().sound(SoundType.LANTERN));
    }

    @Override
    public Class<BasinBlockEntity> getBlockEntityClass() {
        // The double cast through Class<?> lets the subclass's class object satisfy the parent's
        // Class<BasinBlockEntity> return type.
        return (Class<BasinBlockEntity>) (Class<?>) BronzeBasinBlockEntity.class;
    }

    @Override
    public BlockEntityType<BronzeBasinBlockEntity> getBlockEntityType() {
        return SlBlockEntities.BRONZE_BASIN.get();
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState() {
        return (c, p) -> {
            BlockModelProvider models = p.models();
            ModelFile plainModel = models.getExistingFile(p.modLoc("block/bronze_basin/block"));
            ModelFile directionalModel = models.getExistingFile(p.modLoc("block/bronze_basin/block_directional"));
            VariantBlockStateBuilder builder = p.getVariantBuilder(c.get());
            // Facing down uses the plain model with no rotation.
            builder.partialState().with(BasinBlock.FACING, Direction.DOWN)
                    .modelForState().modelFile(plainModel).addModel();
            // Each horizontal facing reuses the directional model turned by its Y rotation: south
            // 0, west 90, north 180 and east 270 degrees.
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                builder.partialState().with(BasinBlock.FACING, direction)
                        .modelForState().modelFile(directionalModel)
                        .rotationY((int) direction.toYRot())
                        .addModel();
            }
        };
    }
}
