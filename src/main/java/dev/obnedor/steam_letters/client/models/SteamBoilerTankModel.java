/*
 * Wraps a baked boiler model in Create's connected-texture model, built from the directory's side
 * and top shift entries, and drops faces that touch a connected neighbour. gatherModelData runs
 * for each block position: it lets the parent fill in connected-texture data, then records which
 * horizontal neighbours ConnectivityHandler reports as connected. getQuads reads that record back
 * when it assembles faces.
 */
package dev.obnedor.steam_letters.client.models;

import com.simibubi.create.api.connectivity.ConnectivityHandler;
import com.simibubi.create.foundation.block.connected.CTModel;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.createmod.catnip.data.Iterate;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;

/**
 * {@link CTModel} 针对锅炉罐的包装器：使用我们自己的邻居剔除策略。
 */
public class SteamBoilerTankModel extends CTModel {

    /**
     * Key that carries the cull record in the model data, from gathering to getQuads.
     */
    private static final ModelProperty<SteamBoilerCullData> CULL_PROPERTY = new ModelProperty<>();

    public static SteamBoilerTankModel create(BakedModel originalModel, ResourceLocation baseDir) {
        return new SteamBoilerTankModel(originalModel,
                SteamBoilerSpriteShifts.side(baseDir),
                SteamBoilerSpriteShifts.top(baseDir));
    }

    private SteamBoilerTankModel(BakedModel originalModel, CTSpriteShiftEntry side, CTSpriteShiftEntry top) {
        super(originalModel, new SteamBoilerCTBehaviour(side, top));
    }

    @Override
    protected ModelData.Builder gatherModelData(ModelData.Builder builder, BlockAndTintGetter world, BlockPos pos,
            BlockState state, ModelData blockEntityData) {
        // 让超类填充连接贴图数据
        super.gatherModelData(builder, world, pos, state, blockEntityData);

        SteamBoilerCullData cullData = new SteamBoilerCullData();
        for (Direction facing : Iterate.horizontalDirections) {
            cullData.setCulled(facing, ConnectivityHandler.isConnected(world, pos, pos.relative(facing)));
        }
        return builder.with(CULL_PROPERTY, cullData);
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType) {
        // Sided requests get nothing. Every face is collected in the null-side call instead, so
        // face hiding follows the neighbour record rather than the renderer's own per-side
        // culling.
        if (side != null) {
            return Collections.emptyList();
        }

        List<BakedQuad> quads = new ArrayList<>();
        for (Direction d : Iterate.directions) {
            // Without a cull record, every face is kept; up and down always pass, since the record
            // holds only horizontal sides.
            if (!data.has(CULL_PROPERTY) || !data.get(CULL_PROPERTY).isCulled(d)) {
                quads.addAll(super.getQuads(state, d, rand, data, renderType));
            }
        }
        quads.addAll(super.getQuads(state, null, rand, data, renderType));
        return quads;
    }
}
