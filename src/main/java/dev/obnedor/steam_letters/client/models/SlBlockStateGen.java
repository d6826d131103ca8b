/*
 * Produces Registrate blockstate callbacks that bind each state of a block to an existing model in
 * the mod's namespace, choosing the model and a Y rotation for each state. Shorter overloads fill
 * in defaults and delegate: horizontalFacing uses vanilla HORIZONTAL_FACING, flywheel uses a zero
 * offset, and facingLit uses the burner's FACING and LIT properties with a zero offset. simple
 * binds a single model with no rotation. The other helpers build one ConfiguredModel per state
 * through forAllStates.
 */
package dev.obnedor.steam_letters.client.models;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.common.block.burner.AbstractBurnerBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.neoforged.neoforge.client.model.generators.BlockModelProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;

/**
 * 方块模型与 BlockState 数据生成助手。所有方法返回
 * NonNullBiConsumer。
 */
public class SlBlockStateGen {

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    simple(String modelName) {
        return (ctx, prov) -> {
            BlockModelProvider models = prov.models();
            prov.simpleBlock(ctx.get(), models.getExistingFile(prov.modLoc(modelName)));
        };
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    horizontalFacing(String modelName) {
        // The block must declare HORIZONTAL_FACING, since getValue throws for a property that the
        // state lacks.
        return horizontalFacing(BlockStateProperties.HORIZONTAL_FACING, modelName);
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    horizontalFacing(DirectionProperty facingProp, String modelName) {
        return (ctx, prov) -> {
            // The model is resolved once, outside the per-state lambda, and is shared by every
            // variant; only the rotation changes. toYRot gives south 0, west 90, north 180 and
            // east 270.
            ModelFile model = prov.models().getExistingFile(prov.modLoc(modelName));
            prov.getVariantBuilder(ctx.get()).forAllStates(state ->
                    ConfiguredModel.builder()
                            .modelFile(model)
                            .rotationY((int) state.getValue(facingProp).toYRot())
                            .build());
        };
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    flywheel(String prefix) {
        return flywheel(prefix, 0);
    }

    /**
     * Each CONNECTION value selects the model "<prefix>_casing_<name>", so every serialized name
     * needs a matching model file. yOff is added and wrapped: east (270) with yOff 90 gives 0.
     */
    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    flywheel(String prefix, int yOff) {
        // Unlike the other variant helpers, this one looks up the model inside the per-state
        // lambda, because the model name depends on each state's connection value.
        return (ctx, prov) -> prov.getVariantBuilder(ctx.get()).forAllStates(state -> {
            BlockModelProvider models = prov.models();
            String tag = state.getValue(SteamFlywheelBlock.CONNECTION).getSerializedName();
            ModelFile model = models.getExistingFile(prov.modLoc(prefix + "_casing_" + tag));
            return ConfiguredModel.builder()
                    .modelFile(model)
                    .rotationY(((int) state.getValue(SteamFlywheelBlock.HORIZONTAL_FACING).toYRot()
                            + yOff) % 360)
                    .build();
        });
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    facingLit(String offModel, String onModel) {
        // Defaults to the burner's own facing and lit properties, so it fits blocks that declare
        // both.
        return facingLit(AbstractBurnerBlock.FACING, AbstractBurnerBlock.LIT, offModel, onModel);
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    facingLit(DirectionProperty facingProp, BooleanProperty litProp, String offModel, String onModel) {
        return facingLit(facingProp, litProp, offModel, onModel, 0);
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider>
    facingLit(DirectionProperty facingProp, BooleanProperty litProp, String offModel, String onModel, int yOff) {
        return (ctx, prov) -> {
            BlockModelProvider models = prov.models();
            // Both models are resolved before mapping states: LIT true picks on, false picks off.
            // With yOff 270, a west-facing state (90) gives 360 % 360 = 0.
            ModelFile off = models.getExistingFile(prov.modLoc(offModel));
            ModelFile on = models.getExistingFile(prov.modLoc(onModel));
            prov.getVariantBuilder(ctx.get()).forAllStates(state ->
                    ConfiguredModel.builder()
                            .modelFile(state.getValue(litProp) ? on : off)
                            .rotationY(((int) state.getValue(facingProp).toYRot() + yOff) % 360)
                            .build());
        };
    }
}
