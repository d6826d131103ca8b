/*
 * Defines the steam engine block. Its state holds a horizontal facing and a running flag, and the
 * block carries the drive spec it was built with. Placement and rotation set the facing. The block
 * entity type comes from an optional supplier and otherwise from the default engine type. The
 * data-gen blockstate maps both flags to one model per material.
 */
package dev.obnedor.steam_letters.common.block.engine;

import com.simibubi.create.foundation.block.IBE;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.api.machine.SteamEngineDriveSpec;
import dev.obnedor.steam_letters.client.models.SlBlockStateGen;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import java.util.function.Supplier;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.NotNull;

/**
 * 蒸汽引擎方块
 * 从背后的方块抽取蒸汽，驱动正前方 {@link SteamEngineBlockEntity#WHEEL_DISTANCE} 格处的蒸汽飞轮；
 * 运行参数由 {@link SteamEngineDriveSpec} 给出
 */
public class SteamEngineBlock extends Block implements IBE<SteamEngineBlockEntity> {
    /**
     * 朝向（水平四向），指向飞轮
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * 是否运转，由方块实体在驱动飞轮时切换
     */
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    /**
     * Fixed at construction and read by others through the generated getter. This block never
     * changes it.
     */
    @Getter
    private final SteamEngineDriveSpec driveSpec;

    /**
     * A null supplier falls back to the default steam engine type.
     */
    private final Supplier<BlockEntityType<? extends SteamEngineBlockEntity>> customBlockEntityType;

    public SteamEngineBlock(BlockBehaviour.Properties properties, SteamEngineDriveSpec driveSpec) {
        this(properties, driveSpec, null);
    }

    public SteamEngineBlock(BlockBehaviour.Properties properties,
                            SteamEngineDriveSpec driveSpec,
                            Supplier<BlockEntityType<? extends SteamEngineBlockEntity>> customBlockEntityType) {
        super(properties);
        this.driveSpec = driveSpec;
        this.customBlockEntityType = customBlockEntityType;
        // A new engine defaults to facing north and unlit until placement sets the facing.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(FACING, Direction.NORTH)
                .setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        // Both properties must be added here. Otherwise the setValue calls on the default state in
        // the constructor would throw.
        super.createBlockStateDefinition(builder);
        builder.add(FACING, LIT);
    }

    /**
     * The engine is placed with its back against the boiler the player looks at, so it faces the
     * player and the flywheel goes on the player's side.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // For example, a player looking east places an engine whose FACING is west.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    @NotNull
    public BlockState rotate(BlockState state, Rotation rotation) {
        // For example, CLOCKWISE_90 turns a north-facing engine east, and LIT is kept.
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    @NotNull
    public BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring changes only the facing. For example, a front-to-back mirror swaps north and
        // south.
        return state.setValue(FACING, mirror.mirror(state.getValue(FACING)));
    }

    @Override
    public Class<SteamEngineBlockEntity> getBlockEntityClass() {
        return SteamEngineBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SteamEngineBlockEntity> getBlockEntityType() {
        // The supplier is called on every request, so it can point at a type registered later than
        // this block.
        return customBlockEntityType != null
                ? customBlockEntityType.get()
                : SlBlockEntities.STEAM_ENGINE.get();
    }

    @Override
    public void onRemove(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState newState, boolean moving) {
        // Removal is handed to IBE's helper with the old and new states instead of calling super.
        // The moving flag is not passed on.
        IBE.onRemove(state, level, pos, newState);
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState(String material) {
        // One model for both LIT values, turned 180 degrees from the facing's rotation. Example:
        // material "bronze" uses block/steam/engine/bronze.
        String model = "block/steam/engine/" + material;
        return SlBlockStateGen.facingLit(FACING, LIT, model, model, 180);
    }
}
