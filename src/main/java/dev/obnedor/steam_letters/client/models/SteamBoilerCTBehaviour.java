/*
 * Chooses the connected-texture sheet per face and decides which neighbours merge their borders,
 * so a multiblock boiler draws as one shell. getShift is asked per face, and connectsTo per
 * neighbouring position.
 */
package dev.obnedor.steam_letters.client.models;

import com.simibubi.create.api.connectivity.ConnectivityHandler;
import com.simibubi.create.foundation.block.connected.CTSpriteShiftEntry;
import com.simibubi.create.foundation.block.connected.ConnectedTextureBehaviour;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 锅炉罐的连接贴图行为：上下两面用顶部表，四个侧面用侧面表，只与同一个锅炉多方块结构相连。
 */
public class SteamBoilerCTBehaviour extends ConnectedTextureBehaviour.Base {
    private final CTSpriteShiftEntry side;
    private final CTSpriteShiftEntry top;

    public SteamBoilerCTBehaviour(CTSpriteShiftEntry side, CTSpriteShiftEntry top) {
        this.side = side;
        this.top = top;
    }

    @Override
    public CTSpriteShiftEntry getShift(BlockState state, Direction direction, TextureAtlasSprite sprite) {
        // Up and down have a vertical axis and take the top sheet. North, south, east and west
        // take the side sheet.
        return direction.getAxis().isVertical() ? top : side;
    }

    /**
     * Two boiler blocks side by side join only when ConnectivityHandler puts them in the same
     * multiblock, so two separate boilers touching each other keep their own borders.
     */
    @Override
    public boolean connectsTo(BlockState state, BlockState other, BlockAndTintGetter reader, BlockPos pos,
            BlockPos otherPos, Direction face) {
        // A null neighbour state never connects. The cheap same-block test runs before the
        // multiblock lookup in the level.
        return other != null && state.getBlock() == other.getBlock()
                && ConnectivityHandler.isConnected(reader, pos, otherPos);
    }
}
