// Stand-in for Create's CTModel (com.simibubi.create): wraps a baked model and moves shifted faces onto the connected sheet.
package com.simibubi.create.foundation.block.connected;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;

public class CTModel implements BakedModel {
    /** Per face, a bit per neighbour direction (by ordinal) that the behaviour connects to. */
    public static final ModelProperty<Map<Direction, Integer>> CT_PROPERTY = new ModelProperty<>();

    protected final BakedModel originalModel;
    private final ConnectedTextureBehaviour behaviour;

    public CTModel(BakedModel originalModel, ConnectedTextureBehaviour behaviour) {
        this.originalModel = originalModel;
        this.behaviour = behaviour;
    }

    public ModelData getModelData(BlockAndTintGetter world, BlockPos pos, BlockState state, ModelData blockEntityData) {
        return gatherModelData(ModelData.builder(), world, pos, state, blockEntityData).build();
    }

    protected ModelData.Builder gatherModelData(ModelData.Builder builder, BlockAndTintGetter world, BlockPos pos,
            BlockState state, ModelData blockEntityData) {
        Map<Direction, Integer> connections = new EnumMap<>(Direction.class);
        for (Direction face : Direction.values()) {
            int mask = 0;
            for (Direction side : Direction.values()) {
                BlockPos other = pos.relative(side);
                if (side.getAxis() != face.getAxis()
                        && behaviour.connectsTo(state, world.getBlockState(other), world, pos, other, face)) {
                    mask |= 1 << side.ordinal();
                }
            }
            connections.put(face, mask);
        }
        return builder.with(CT_PROPERTY, connections);
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource rand, ModelData data, RenderType renderType) {
        List<BakedQuad> quads = originalModel.getQuads(state, side, rand, data, renderType);
        if (!data.has(CT_PROPERTY)) {
            return quads;
        }
        List<BakedQuad> shifted = new ArrayList<>(quads.size());
        for (BakedQuad quad : quads) {
            CTSpriteShiftEntry shift = behaviour.getShift(state, quad.getDirection(), quad.getSprite());
            if (shift == null || !shift.original().equals(quad.getSprite().getName())) {
                shifted.add(quad);
                continue;
            }
            TextureAtlasSprite target = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(shift.target());
            // This stub swaps the whole quad onto the target sprite and never reads the connection
            // mask, unlike Create, which moves the quad's UVs onto the connected-sheet tile chosen
            // from the neighbours.
            shifted.add(new BakedQuad(quad.getDirection(), target));
        }
        return shifted;
    }
}
