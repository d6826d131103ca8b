/*
 * Describes a steam store built on one FluidStack: implementers supply get/set, capacity and base
 * consumption, and the defaults derive from these whether an operation can run, how many run in
 * parallel and what each costs. getParallel depends on hasEnoughSteam, which compares the stack
 * with getCurrentSteamConsumption, which scales the base cost when the stored fluid is
 * superheated. Filling and draining write fresh stacks through setSteamStack, and
 * steamFluidHandler exposes them as an IFluidHandler. notifySteamChanged syncs clients only when
 * the amount crosses a 250 mB band.
 */
package dev.obnedor.steam_letters.api.machine;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.api.machine.capability.SteamFluidHandler;
import dev.obnedor.steam_letters.client.lang.SlLang;
import dev.obnedor.steam_letters.config.common.SteamConfig;
import dev.obnedor.steam_letters.tags.SlFluidTags;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * 蒸汽存储机器
 * <p>
 * 实现此接口即代表方块实体拥有蒸汽存储能力, 支持蒸汽的存储、取出、消耗和数据读取
 * <p>
 * <B>注意: </B>实现此接口的方块实体需要自行实现蒸汽的存取方法
 */
public interface ISteamStorage {
    /**
     * 获取内部存储的蒸汽
     *
     * @return 蒸汽
     */
    FluidStack getSteamStack();

    /**
     * 向内部存储蒸汽
     *
     * @param steamStack 蒸汽
     */
    void setSteamStack(FluidStack steamStack);

    /**
     * 获取蒸汽存储容量，可由方块实体在运行状态中配置并返回
     *
     * @return 蒸汽机最大蒸汽容量，单位为 mB
     */
    int getSteamCapacity();

    /**
     * 获取每次操作消耗的蒸汽数量，可由方块实体在运行状态中配置并返回
     *
     * @return 单次操作消耗的蒸汽数量，单位为 mB
     */
    int getSteamConsumption();

    /**
     * 获取此蒸汽机支持的并行数, 可由方块实体在运行状态中配置并返回默认值为 1
     * <p>具体行为取决于具体方块实体配置
     *
     * @return 并行数
     */
    default int getParallelCount() {
        return 1;
    }

    /**
     * 获取当前实际可用的并行数
     * <p>在蒸汽不足时,无论如何配置都返回 0
     *
     * @return 实际可用的并行数
     */
    default int getParallel() {
        // The check covers the cost of a single operation, not parallel count times cost.
        return hasEnoughSteam() ? getParallelCount() : 0;
    }

    /**
     * 根据可用的并行数计算当前可执行的一批任务数量
     * <p>
     * 供实现了此接口的自定义方法调用来规避重复计算逻辑
     *
     * @param maxBatchSize 能允许完成的最大任务数
     * @return 可以开始执行的任务数量
     */
    default int getBatchSize(int maxBatchSize) {
        int parallel = getParallel();
        if (parallel <= 0 || maxBatchSize <= 0) {
            return 0;
        }
        // Parallel 4 with maxBatchSize 3 gives 3; either value being zero or negative gives 0.
        return Math.min(parallel, maxBatchSize);
    }

    /**
     * 判断指定流体是否为此蒸汽机可接收的蒸汽
     *
     * @param fluidStack 待处理的流体
     * @return 指定流体是否为此蒸汽机可接收的蒸汽, 带有蒸汽或过热蒸汽标签的流体返回 true
     */
    default boolean isValidSteam(FluidStack fluidStack) {
        Fluid fluid = fluidStack.getFluid();

        // An empty stack is never valid, whatever fluid it reports.
        return !fluidStack.isEmpty()
                && (fluid.defaultFluidState().is(SlFluidTags.STEAM)
                || fluid.defaultFluidState().is(SlFluidTags.SUPERHEATED_STEAM));
    }

    /**
     * 判断指定流体是否为SUPERHEATED
     *
     * @param fluidStack 待处理的流体对象
     * @return 指定流体是否为SUPERHEATED
     */
    default boolean isSuperheatedSteam(FluidStack fluidStack) {
        return !fluidStack.isEmpty() && fluidStack.getFluid().defaultFluidState().is(SlFluidTags.SUPERHEATED_STEAM);
    }

    /**
     * 读取SUPERHEATED蒸汽的消耗倍率
     * <p>该方法通常不需要重写，统一由配置项控制
     *
     * @return SUPERHEATED蒸汽相对于普通蒸汽的消耗倍率
     */
    default double getSuperheatedSteamConsumptionMultiplier() {
        return SteamConfig.SUPERHEATED_STEAM_CONSUMPTION_MULTIPLIER.get();
    }

    /**
     * 获取当前真正生效的蒸汽消耗
     * <p>当容器内是SUPERHEATED时，基础消耗会按配置倍率缩放
     *
     * @return 当前实际应扣除的蒸汽量
     */
    default int getCurrentSteamConsumption() {
        int baseConsumption = getSteamConsumption();
        // Zero or negative base cost and ordinary steam pass through unchanged.
        if (baseConsumption <= 0 || !isSuperheatedSteam(getSteamStack())) {
            return baseConsumption;
        }
        // Superheated cost is the rounded scaled value but at least 1: base 10 with multiplier 1.5
        // gives 15, and base 1 with 0.3 rounds to 0 and becomes 1.
        return (int) Math.max(1L, Math.round(baseConsumption * getSuperheatedSteamConsumptionMultiplier()));
    }

    /**
     * 判断内部是否拥有指定数量的蒸汽
     *
     * @param amount 指定数量的蒸汽
     * @return 内部是否拥有指定数量的蒸汽
     */
    default boolean hasSteam(int amount) {
        FluidStack steamStack = getSteamStack();
        // An empty stack fails even when the requested amount is zero or negative.
        return !steamStack.isEmpty() && steamStack.getAmount() >= amount;
    }

    /**
     * 判断内部蒸汽是否足够本次操作
     *
     * @return 内部蒸汽是否足够本次操作
     */
    default boolean hasEnoughSteam() {
        return hasSteam(getCurrentSteamConsumption());
    }

    /**
     * 获取当前蒸汽量能执行的操作次数
     *
     * @return 当前蒸汽量能执行的操作次数
     */
    default int getSteamOperations() {
        FluidStack steamStack = getSteamStack();
        int consumption = getCurrentSteamConsumption();
        // 1000 mB at a cost of 300 gives 3 operations; integer division drops the remainder.
        return steamStack.isEmpty() || consumption <= 0
                ? 0
                : steamStack.getAmount() / consumption;
    }

    /**
     * 以指定的数量消耗蒸汽
     * <p>当存储蒸汽小于传入蒸汽时直接清空蒸汽,并非用异常表示
     *
     * @param amount 指定的数量
     */
    default void consumeSteam(int amount) {
        FluidStack steamStack = getSteamStack();
        if (steamStack.isEmpty() || amount <= 0) {
            return;
        }
        // Taking the whole stored amount or more sets the store to FluidStack.EMPTY instead of
        // leaving a zero-sized stack.
        if (steamStack.getAmount() <= amount) {
            setSteamStack(FluidStack.EMPTY);
            return;
        }
        // Shrinks a copy and hands it to setSteamStack, so implementers see every change through
        // their setter.
        FluidStack updated = steamStack.copy();
        updated.shrink(amount);
        setSteamStack(updated);
    }

    /**
     * 消耗本次操作需要的蒸汽
     *
     * @return 是否成功消耗了足够的蒸汽
     */
    default boolean consumeSteam() {
        // Returns false without touching the store when steam is short; otherwise deducts the
        // current, possibly superheated, cost.
        if (!hasEnoughSteam()) {
            return false;
        }
        consumeSteam(getCurrentSteamConsumption());
        return true;
    }

    /**
     * 向当前容器填充蒸汽
     *
     * @param fluidStack   待填充对象
     * @param fluidAction 填充参数
     * @return 实际填充的数量
     */
    default int fillSteam(FluidStack fluidStack, IFluidHandler.FluidAction fluidAction) {
        if (!isValidSteam(fluidStack)) {
            return 0;
        }
        FluidStack steamStack = getSteamStack();
        // A different fluid, or the same fluid with different data components, is refused and
        // fills 0.
        if (!steamStack.isEmpty() && !FluidStack.isSameFluidSameComponents(steamStack, fluidStack)) {
            return 0;
        }
        // Fill amount is free space capped by the offered amount: capacity 1000, stored 800,
        // offered 500 gives 200, and a store already over capacity gives 0.
        int fillable = Math.clamp(
                getSteamCapacity() - steamStack.getAmount(),
                0,
                fluidStack.getAmount()
        );
        if (fillable <= 0) {
            return 0;
        }
        if (fluidAction.simulate()) {
            return fillable;
        }
        if (steamStack.isEmpty()) {
            setSteamStack(new FluidStack(fluidStack.getFluid(), fillable));
        } else {
            FluidStack updated = steamStack.copy();
            updated.grow(fillable);
            setSteamStack(updated);
        }
        return fillable;
    }

    /**
     * 从当前容器移除指定容量的蒸汽
     *
     * @param maxDrain     最大需要移除的容量
     * @param fluidAction 移除参数, 如果为模拟则不会进行实际的移除
     * @return 实际移除的蒸汽对象
     */
    default FluidStack drainSteam(int maxDrain, IFluidHandler.FluidAction fluidAction) {
        FluidStack steamStack = getSteamStack();
        if (steamStack.isEmpty() || maxDrain <= 0) {
            return FluidStack.EMPTY;
        }
        // Returns the stored fluid capped at maxDrain; on execute it removes it through
        // consumeSteam(int), which empties the store when everything is taken.
        int drained = Math.min(maxDrain, steamStack.getAmount());
        FluidStack result = new FluidStack(steamStack.getFluid(), drained);
        if (!fluidAction.simulate()) {
            consumeSteam(drained);
        }
        return result;
    }

    /**
     * 获取此实例的 {@link IFluidHandler} 代理, 允许外部直接通过流体接口操作蒸汽
     *
     * @return 此实例的一个 {@link IFluidHandler} 代理
     */
    default IFluidHandler steamFluidHandler() {
        // Each call wraps this instance in a new SteamFluidHandler.
        return new SteamFluidHandler(this);
    }

    /**
     * 在存储蒸汽发生变化后通知客户端同步数据
     * <p>仅在服务端、且蒸汽量跨过 250 mB 档位时发送数据
     *
     * @param previous 更改前的总蒸汽量
     */
    default void notifySteamChanged(int previous) {
        // Only SmartBlockEntity implementers on the server sync: 480 to 520 mB moves from band 1
        // to band 2 and sends data, while 260 to 490 stays in band 1 and sends nothing.
        if (this instanceof SmartBlockEntity blockEntity) {
            Level level = blockEntity.getLevel();
            if (level != null && !level.isClientSide()) {
                int previousBand = previous / 250;
                int currentBand = getSteamStack().getAmount() / 250;
                if (previousBand != currentBand) {
                    blockEntity.sendData();
                }
            }
        }
    }

    /**
     * 向护目镜 tooltip 添加蒸汽机运行状态信息, 如蒸汽存量、可执行操作次数与并行数
     *
     * @param tooltip 数据列表, 可直接使用依赖中的 {@code forGoggles} 等方法直接添加数据
     */
    default void appendSteamGoggle(List<Component> tooltip) {
        // Adds three goggle lines: stored over capacity in mB, operations left (gold when
        // positive, dark gray at zero), and the configured parallel count, which ignores whether
        // steam is available.
        SlLang.translate(SlTranKeys.GOGGLE_STEAM_MACHINE_STEAM)
                .style(ChatFormatting.GRAY)
                .text(ChatFormatting.DARK_GRAY, ": ")
                .add(Component.literal(getSteamStack().getAmount() + " / " + getSteamCapacity() + " mB")
                        .withStyle(ChatFormatting.AQUA))
                .forGoggles(tooltip, 1);

        SlLang.translate(SlTranKeys.GOGGLE_STEAM_MACHINE_OPERATIONS)
                .style(ChatFormatting.GRAY)
                .text(ChatFormatting.DARK_GRAY, ": ")
                .add(Component.literal(String.valueOf(getSteamOperations()))
                        .withStyle(getSteamOperations() > 0 ? ChatFormatting.GOLD : ChatFormatting.DARK_GRAY))
                .forGoggles(tooltip, 1);

        SlLang.translate(SlTranKeys.GOGGLE_STEAM_MACHINE_PARALLEL)
                .style(ChatFormatting.GRAY)
                .text(ChatFormatting.DARK_GRAY, ": ")
                .add(Component.literal(String.valueOf(getParallelCount()))
                        .withStyle(ChatFormatting.AQUA))
                .forGoggles(tooltip, 1);
    }
}
