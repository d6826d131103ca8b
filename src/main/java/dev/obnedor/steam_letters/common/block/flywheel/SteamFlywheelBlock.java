/*
 * Horizontal kinetic block for a steam flywheel, whose block state stores in CONNECTION which side
 * of the facing its engine sits on. getConnection turns that relative value into a world
 * direction, and setConnection turns a direction back into the relative value, writing the state
 * only when it changes. The material and the block entity type both come from the
 * SteamFlywheelSpec given at construction. genBlockState supplies the datagen model wiring, which
 * picks a model per connection value.
 */
package dev.obnedor.steam_letters.common.block.flywheel;

import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.foundation.block.IBE;
import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.api.machine.SteamFlywheelSpec;
import dev.obnedor.steam_letters.client.models.SlBlockStateGen;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 蒸汽飞轮方块
 * 轴沿 {@link #HORIZONTAL_FACING}，由侧面的蒸汽引擎驱动；{@link #CONNECTION} 记录引擎在哪一侧
 */
public class SteamFlywheelBlock extends HorizontalKineticBlock implements IBE<SteamFlywheelBlockEntity> {
    /**
     * Which side of the wheel its engine is on, relative to the facing: LEFT is counter-clockwise
     * of the facing and RIGHT clockwise.
     */
    public static final EnumProperty<ConnectionState> CONNECTION = EnumProperty.create("connection", ConnectionState.class);

    /**
     * Per-material settings; both getMaterial and getBlockEntityType read from it, so one block
     * class serves every flywheel material.
     */
    private final SteamFlywheelSpec spec;

    public SteamFlywheelBlock(BlockBehaviour.Properties properties, SteamFlywheelSpec spec) {
        super(properties);
        this.spec = spec;
        // A freshly placed wheel has no engine until setConnection records one.
        this.registerDefaultState(this.defaultBlockState().setValue(CONNECTION, ConnectionState.NONE));
    }

    public ResourceLocation getMaterial() {
        return spec.getMaterial();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // CONNECTION is added after the parent's properties, so HORIZONTAL_FACING stays in the
        // state alongside it.
        builder.add(CONNECTION);
    }

    /**
     * 获取引擎所在的一侧
     *
     * @return 引擎所在方向，未连接时为 {@code null}
     */
    @Nullable
    public static Direction getConnection(BlockState state) {
        // Example: facing NORTH with LEFT gives WEST, and with RIGHT gives EAST; NONE gives null
        // whatever the facing.
        Direction facing = state.getValue(HORIZONTAL_FACING);
        return switch (state.getValue(CONNECTION)) {
            case NONE -> null;
            case LEFT -> facing.getCounterClockWise();
            case RIGHT -> facing.getClockWise();
        };
    }

    /**
     * 记录引擎所在的一侧；{@code null} 或沿轴向的方向视为未连接
     */
    public static void setConnection(Level level, BlockPos pos, BlockState state, @Nullable Direction side) {
        Direction facing = state.getValue(HORIZONTAL_FACING);
        // An engine on the axis itself would sit on the shaft, so it counts as no connection.
        ConnectionState connection = side == null ? ConnectionState.NONE
                : side == facing.getCounterClockWise() ? ConnectionState.LEFT
                : side == facing.getClockWise() ? ConnectionState.RIGHT
                : ConnectionState.NONE;
        // Writing only on a change avoids a block update with UPDATE_ALL, which notifies
        // neighbours and clients, every time an engine reasserts the same side.
        if (state.getValue(CONNECTION) != connection) {
            level.setBlock(pos, state.setValue(CONNECTION, connection), Block.UPDATE_ALL);
        }
    }

    @Override
    public Class<SteamFlywheelBlockEntity> getBlockEntityClass() {
        return SteamFlywheelBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends SteamFlywheelBlockEntity> getBlockEntityType() {
        // The type comes from the spec, so each material can have its own block entity type while
        // sharing SteamFlywheelBlockEntity as the class.
        return spec.getBlockEntityType();
    }

    public static <T extends Block> NonNullBiConsumer<DataGenContext<Block, T>, RegistrateBlockstateProvider> genBlockState(String material) {
        // Models block/steam/flywheel/<material>_casing_<connection>, turned 90 degrees from the
        // facing, as the KubeJS flywheel blockstate does.
        return SlBlockStateGen.flywheel("block/steam/flywheel/" + material, 90);
    }

    /**
     * The serialized names are "none", "left" and "right"; they appear in saved block states and
     * in the generated blockstate, so renaming a constant changes both.
     */
    public enum ConnectionState implements StringRepresentable {
        NONE,
        LEFT,
        RIGHT;

        @Override
        public @NotNull String getSerializedName() {
            // Locale.ROOT keeps the lowercased names the same under any default locale, for
            // example one with a dotless i.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
