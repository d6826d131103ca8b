/*
 * Block entity that makes the steam flywheel a Create rotation source. An engine pushes a speed
 * and a total capacity through setRotation, which stores them and calls updateGeneratedRotation,
 * and Create then reads them back through getGeneratedSpeed and calculateAddedStressCapacity. On
 * the server, lazyTick checks that the engine recorded in the block state is still in place, and
 * stops the wheel and clears the connection if it is not. On the client, tick eases visualSpeed
 * toward the network speed and advances angle for the renderers. Both generated values are saved
 * and loaded through NBT.
 */
package dev.obnedor.steam_letters.common.block.flywheel;

import com.simibubi.create.content.kinetics.base.GeneratingKineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlockEntity;
import dev.obnedor.steam_letters.utils.InterpolatedChasingValue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 蒸汽飞轮方块实体
 * 由蒸汽引擎设定转速与应力容量，作为动力源输出；客户端推进飞轮转角供渲染
 */
public class SteamFlywheelBlockEntity extends GeneratingKineticBlockEntity {
    /**
     * Flywheel types built at runtime (KubeJS); the client registers renderers and visuals for
     * each.
     */
    public static final List<BlockEntityType<SteamFlywheelBlockEntity>> DYNAMIC_TYPES = new ArrayList<>();

    /**
     * NBT keys for the two generated values; changing them makes saved wheels load with speed and
     * capacity 0.
     */
    private static final String NBT_SPEED = "GeneratedSpeed";
    private static final String NBT_CAPACITY = "GeneratedCapacity";

    /**
     * Wheel angle in degrees, advanced on the client every tick.
     */
    public float angle;
    /**
     * The rendered speed, which chases the network speed so that the drawn wheel speeds up and
     * slows down smoothly.
     */
    public final InterpolatedChasingValue visualSpeed = new InterpolatedChasingValue();

    /**
     * The speed that was set, in RPM; it may be negative, and only its magnitude is used for
     * capacity.
     */
    private float generatedSpeed;
    /**
     * Total stress capacity in SU at the generated speed.
     */
    private float generatedCapacity;

    public SteamFlywheelBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    /**
     * 由引擎每个驱动 tick 调用；数值未变化时什么都不做
     */
    public void setRotation(float speed, float capacity) {
        // The early return keeps an engine that calls this every tick with the same values from
        // triggering updateGeneratedRotation again and again.
        if (isGeneratingAt(speed, capacity)) {
            return;
        }
        generatedSpeed = speed;
        generatedCapacity = capacity;
        updateGeneratedRotation();
    }

    public void stopImmediately() {
        // Unlike setRotation(0, 0), the rendered speed drops at once instead of easing down.
        visualSpeed.start(0);
        // visualSpeed is reset first; setRotation then sets the generated values and, if they
        // change, updates the network.
        setRotation(0, 0);
    }

    public boolean isGeneratingAt(float speed, float capacity) {
        return generatedSpeed == speed && generatedCapacity == capacity;
    }

    @Override
    public float getGeneratedSpeed() {
        return generatedSpeed;
    }

    @Override
    public float calculateAddedStressCapacity() {
        // Create counts capacity per RPM, so the total is spread over the speed: 16384 SU at 32
        // RPM gives 512.
        float speed = Math.abs(generatedSpeed);
        // A stopped wheel adds no capacity; the check also avoids dividing by zero, which would
        // give an infinite or NaN capacity.
        return speed == 0 ? 0 : generatedCapacity / speed;
    }

    /**
     * A wheel whose engine is gone (broken or moved) stops and becomes free for another engine.
     */
    @Override
    public void lazyTick() {
        super.lazyTick();
        // Only the server checks the engine; the client would change the block state from its own
        // possibly stale view.
        if (level == null || level.isClientSide()) {
            return;
        }
        Direction engineSide = SteamFlywheelBlock.getConnection(getBlockState());
        // The engine is expected exactly WHEEL_DISTANCE blocks away on the recorded side; any
        // other block entity there, or none at all, counts as gone.
        if (engineSide != null && !(level.getBlockEntity(worldPosition.relative(engineSide,
                SteamEngineBlockEntity.WHEEL_DISTANCE)) instanceof SteamEngineBlockEntity)) {
            stopImmediately();
            // The state is read again here, so setConnection sees the current CONNECTION value and
            // writes NONE only if it differs.
            SteamFlywheelBlock.setConnection(level, worldPosition, getBlockState(), null);
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || !level.isClientSide()) {
            return;
        }
        // The target is set before the tick, so the rendered speed moves toward this tick's
        // network speed and not the previous one.
        visualSpeed.target(getSpeed());
        visualSpeed.tick();
        // Degrees per tick match the renderers' extrapolation: speed * 3 / 10.
        angle = (angle + visualSpeed.value() * 3 / 10f) % 360;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // The generated values are written after Create's own data, in both saves and client
        // packets.
        tag.putFloat(NBT_SPEED, generatedSpeed);
        tag.putFloat(NBT_CAPACITY, generatedCapacity);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        // CompoundTag.getFloat gives 0 for a missing key, so data without these keys loads as a
        // stopped wheel.
        generatedSpeed = tag.getFloat(NBT_SPEED);
        generatedCapacity = tag.getFloat(NBT_CAPACITY);
    }
}
