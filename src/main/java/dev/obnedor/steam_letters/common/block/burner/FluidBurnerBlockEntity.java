/*
 * Feeds the base burner from an internal fluid tank that accepts only fluids matching a
 * FluidFuelRecipe; each burning tick drains a proportional share, so one full round uses 1000 mB.
 * Whenever burnTime reaches zero, tickFuel starts a round from the recipe's time and superheat
 * flag, then drains through consumeForCurrentTick. Recipe lookups during rounds go through a
 * one-entry cache that is reset on load, invalidation and NBT read. The tank is exposed as
 * NeoForge's block fluid capability, and its contents and the round length are saved alongside the
 * base state.
 */
package dev.obnedor.steam_letters.common.block.burner;

import dev.obnedor.steam_letters.CreateLettersSteam;
import dev.obnedor.steam_letters.common.recipe.type.FluidFuelRecipe;
import dev.obnedor.steam_letters.common.register.SlBlockEntities;

import lombok.Getter;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

/**
 * 流体燃烧器方块实体
 * 在 {@link AbstractBurnerBlockEntity} 的燃料与加热进度之上，加一个流体燃料罐 {@link #fuelTank}。
 * <p>
 * 燃料罐只接受有对应 {@link FluidFuelRecipe} 的流体；每轮燃烧按配方时间逐 tick 消耗 1000mB 燃料，
 * 并由配方决定是否为超加热燃料。
 *
 */
public class FluidBurnerBlockEntity extends AbstractBurnerBlockEntity {
    /**
     * 默认流体罐大小。
     */
    public static final int DEFAULT_CAPACITY = 1000;

    private static final String NBT_TANK = "FuelTank";
    private static final String NBT_BURN_TOTAL = "BurnTotal";

    /** 只记第一次 capability 查询 */
    private static boolean queryLogged;

    /**
     * 内部流体燃料罐（容量由方块规格给值）
     */
    @Getter
    private final FuelFluidTank fuelTank;

    /**
     * 配方缓存：记录最后一次调用 {@link #findRecipe(FluidStack)} 查询的结果。
     */
    private FluidStack recipeKey = FluidStack.EMPTY;
    @Nullable
    private FluidFuelRecipe recipeValue;
    /**
     * Also true when the lookup found no recipe, so an unknown fluid is not looked up again until
     * the cache is reset.
     */
    private boolean recipeCacheValid;

    /**
     * 当前燃料的总燃烧时间
     */
    private int burnTotalTime;

    /**
     * 流体燃料罐专用 {@link IFluidHandler}
     */
    protected IFluidHandler fluidCapability;

    public FluidBurnerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // Tank capacity comes from the spec; 0 or less falls back to 1000 mB.
        int capacity = spec.getCapacity();
        if (capacity <= 0) {
            capacity = DEFAULT_CAPACITY;
        }
        // isFuel, passed as the tank's validator, returns false whenever level is null.
        this.fuelTank = new FuelFluidTank(this, capacity, this::isFuel);
        this.fluidCapability = fuelTank;
    }

    /**
     * 加载时清除配方缓存
     */
    @Override
    public void onLoad() {
        super.onLoad();
        invalidateRecipeCache();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        invalidateRecipeCache();
    }

    /**
     * 逐 tick 燃料罐算法：当前一轮燃尽时开始新一轮；若无法开始则不燃烧；
     * 否则从罐中消耗本 tick 的份额，并递减 {@code burnTime}。
     *
     * @return 本 tick 是否处于燃烧状态 : 供基类用于 {@code LIT} 显示与热管理
     */
    @Override
    protected boolean tickFuel() {
        if (level == null) {
            return false;
        }
        // 当前一轮已燃尽
        if (this.getBurnTime() <= 0) {
            if (!this.beginRound()) {
                // 无可用燃料：本 tick 不燃烧
                return false;
            }
        }
        if (!this.consumeForCurrentTick()) {
            // 罐内燃料不足 -> 熄火，等下一轮或补注。
            this.setBurnTime(0);
            this.setChanged();
            return false;
        }
        // Decremented after draining, so elapsed in consumeForCurrentTick is 0 on the first tick
        // of a round and total - 1 on the last.
        this.setBurnTime(this.getBurnTime() - 1);
        return true;
    }

    /**
     * 开始新一轮燃烧：按配方设定本轮的燃烧时间与超加热标志。
     *
     * @return 是否开始了一轮燃烧
     */
    private boolean beginRound() {
        FluidStack fuel = fuelTank.getFluid();
        // Only needs a non-empty tank with a recipe; the tank may hold less than 1000 mB, in which
        // case the round stops at the first tick whose share cannot be drained.
        if (fuel.isEmpty()) {
            return false;
        }
        FluidFuelRecipe recipe = this.findRecipe(fuel);
        if (recipe == null) {
            return false;
        }
        int total = recipe.getTime();
        if (total <= 0) {
            return false;
        }
        this.burnTotalTime = total;
        this.setBurnTime(total);
        this.setSuperheatedFuel(recipe.isSuperheated());
        this.setChanged();
        return true;
    }

    /**
     * 摄取当前这个燃烧 tick 份额的燃料：1000mB 按本轮时间线性分摊，用累计差分保证整轮恰好消耗 1000mB。
     *
     * @return 是否供给充足（罐内不足返回 {@code false}，等同烧空）
     */
    private boolean consumeForCurrentTick() {
        int total = this.burnTotalTime;
        if (total <= 0) {
            return false;
        }
        int elapsed = total - this.getBurnTime(); // 已烧过的 tick 数
        // Example: total 300 drains 3, 3, 4, ... mB (floor 1000/300 = 3, floor 2000/300 = 6, floor
        // 3000/300 = 10), and the shares sum to exactly 1000 by the last tick; with total 2000,
        // every other tick needs 0 mB and counts as burning without draining.
        long need = fuelBurnedAfter(elapsed + 1, total) - fuelBurnedAfter(elapsed, total);
        if (need <= 0) {
            return true;
        }
        if (fuelTank.getFluidAmount() < need) {
            return false;
        }
        FluidStack drained = fuelTank.drain((int) need, IFluidHandler.FluidAction.EXECUTE);
        return drained.getAmount() >= need;
    }

    /**
     * 已烧完 {@code elapsed} 个燃烧 tick 时，按比例总共应烧掉的燃料量（mB，向下取整）。
     */
    private static long fuelBurnedAfter(int elapsed, int total) {
        // Uses long math so 1000 * elapsed cannot overflow int for long rounds.
        return 1000L * elapsed / total;
    }

    /**
     * 注入时的合法性判断：有对应{@link FluidFuelRecipe}则返回true
     *
     * @param candidate 待注入的流体
     * @return 能否命中配方
     */
    public boolean isFuel(FluidStack candidate) {
        if (level == null || candidate == null || candidate.isEmpty()) {
            return false;
        }
        return FluidFuelRecipe.find(level, candidate) != null;
    }

    /**
     * 查找配方，有缓存：多次到达同一流体时，不必重复查寻
     *
     * @param fuel 待检查的流体
     * @return 若查询参数与方块当前{@link #recipeKey}匹配，返回{@link #recipeValue}，否则利用给定参数刷新缓存并返回
     */
    @Nullable
    private FluidFuelRecipe findRecipe(FluidStack fuel) {
        if (level == null || fuel.isEmpty()) {
            return null;
        }
        // Matches on fluid and components only, ignoring amount, so draining the tank does not
        // invalidate the entry.
        if (recipeCacheValid && !recipeKey.isEmpty() && FluidStack.isSameFluidSameComponents(recipeKey, fuel)) {
            return recipeValue;
        }
        // Copied so later changes to the tank's stack cannot alter the key.
        recipeKey = fuel.copy();
        recipeValue = FluidFuelRecipe.find(level, fuel);
        recipeCacheValid = true;
        return recipeValue;
    }

    /**
     * 重置配方缓存。
     */
    public void invalidateRecipeCache() {
        recipeCacheValid = false;
        recipeKey = FluidStack.EMPTY;
        recipeValue = null;
    }

    /**
     * 注册NeoForge Fluid Capability (FluidBurnerBlockEntity)
     *
     * @param event 注册事件
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        registerCapabilities(event, SlBlockEntities.FLUID_BURNER.get());
    }

    /**
     * 注册NeoForge Fluid Capability (自定)
     *
     * @param event 注册事件
     * @param type  BlockEntity类型
     * @param <T>   燃烧器BlockEntity类型
     */
    public static <T extends FluidBurnerBlockEntity> void registerCapabilities(RegisterCapabilitiesEvent event,
                                                                               BlockEntityType<T> type) {
        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                type,
                (be, ctx) -> {
                    // Returns the tank for every side; ctx, the queried direction, appears only in
                    // the log line.
                    IFluidHandler fh = be.fluidCapability;
                    if (!queryLogged) {
                        queryLogged = true;
                        CreateLettersSteam.LOGGER.info("[SlCapabilities] fluid_burner queried direction={}, handler={}",
                                ctx, fh);
                    }
                    return fh;
                });
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.put(NBT_TANK, fuelTank.writeToNBT(registries, new CompoundTag()));
        tag.putInt(NBT_BURN_TOTAL, burnTotalTime);
    }

    /**
     * 从 {@code tag} 中恢复当前方块数据
     *
     * @param tag           根tag
     * @param registries    提供者
     * @param clientPacket  客户端数据包标志
     */
    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        if (tag.contains(NBT_TANK)) {
            fuelTank.readFromNBT(registries, tag.getCompound(NBT_TANK));
        }
        burnTotalTime = tag.getInt(NBT_BURN_TOTAL);
        // The tank contents may have changed, so the cached recipe is dropped.
        this.invalidateRecipeCache();
    }
}
