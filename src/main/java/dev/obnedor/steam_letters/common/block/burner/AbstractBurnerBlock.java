/*
 * Defines the shared block side of a burner: a horizontally facing block whose LIT property sets
 * light level 15 when true. It carries a SteamEngineSpec handed in at construction and exposes it
 * through getEngineSpec, which the burner block entity reads in its constructor. The runtime LIT
 * value is written by that block entity, not by this class. Rotation and mirroring only touch
 * FACING, and removal is delegated to Create's IBE helper.
 */
package dev.obnedor.steam_letters.common.block.burner;

import com.simibubi.create.foundation.block.IBE;

import dev.obnedor.steam_letters.api.machine.ISteamEngineBlock;
import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.NotNull;

/**
 * 锅炉燃烧器方块基类
 * 方块本身不存数据，燃料、加热进度等由方块实体持有，移除时通过 {@link IBE} 清理 BlockEntity
 * 运行时的参数由 {@link SteamEngineSpec} 给出
 *
 */
public abstract class AbstractBurnerBlock extends Block implements ISteamEngineBlock {
    /**
     *  朝向（水平四向）
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * 是否点燃
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    /**
     * Fixed per block instance; every block entity placed from this block reads this same spec
     * reference.
     */
    private final SteamEngineSpec spec;

    protected AbstractBurnerBlock(BlockBehaviour.Properties properties, SteamEngineSpec spec) {
        super(properties);
        this.spec = spec;
        // FACING and LIT are usable here because the Block constructor has already run
        // createBlockStateDefinition; the default is north-facing and unlit.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(FACING, Direction.NORTH)
                .setValue(LIT, false));
    }

    @Override
    public SteamEngineSpec getEngineSpec() {
        return spec;
    }

    /**
     * 声明方块状态
     * @param builder 方块状态构造器
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(FACING, LIT);
    }

    /**
     * 计算放置时的状态
     * 朝向为玩家的水平朝向
     *
     * @param context 方块放置上下文
     * @return 放置时的状态
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Starts from the default state, so a freshly placed burner is always unlit; it faces the
        // player's horizontal look direction.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    /**
     * 获取方块发光亮度
     *
     * @param state 方块状态
     * @param level 世界
     * @param pos   坐标
     * @return 发光亮度
     */
    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.getValue(LIT) ? 15 : 0;
    }

    @Override
    @NotNull
    public BlockState rotate(BlockState state, Rotation rotation) {
        // Example: a NORTH burner rotated CLOCKWISE_90 becomes EAST, and LIT keeps its value.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    @NotNull
    public BlockState mirror(BlockState state, Mirror mirror) {
        // Only FACING changes under mirroring; LIT is left untouched.
        return state.setValue(FACING, mirror.mirror(state.getValue(FACING)));
    }

    /**
     * 方块移除时，移除对应的方块实体
     *
     * @param state    方块的当前状态
     * @param level    方块所在的世界
     * @param pos      被移除方块的位置
     * @param newState 新的方块状态
     * @param moving   是否正在移动
     */
    @Override
    public void onRemove(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean moving) {
        IBE.onRemove(state, level, pos, newState);
    }
}
