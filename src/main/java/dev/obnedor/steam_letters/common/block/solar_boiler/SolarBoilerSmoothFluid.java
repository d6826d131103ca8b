/*
 * Eases a displayed fill fraction toward a tank's real fraction, one step per client tick. It
 * keeps the previous and current values, so getLevel can interpolate across partial ticks. It also
 * holds onto the last non-empty fluid, so a draining tank still has a fluid to draw.
 */
package dev.obnedor.steam_letters.common.block.solar_boiler;

import lombok.Getter;

import net.minecraft.util.Mth;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class SolarBoilerSmoothFluid {

    // 两个渲染槽(water / steam)共用
    private static final float SMOOTHING = 0.25f;
    private static final float EPSILON = 0.001f;

    private final FluidTank tank;
    private float level;
    private float previousLevel;
    private boolean initialised;

    // remember last non-empty contents so the drain pass can animate out
    // 保留最后一次非空内容，让排水过程动画能被渲染出来
    @Getter
    private FluidStack rendered = FluidStack.EMPTY;

    public SolarBoilerSmoothFluid(FluidTank tank) {
        this.tank = tank;
    }

    // 由 BE 每客户端 tick 驱动一次
    public void tick() {
        FluidStack fluid = tank.getFluid();
        int capacity = tank.getCapacity();
        // For example, 2500 mB in a 10000 mB tank gives 0.25. A capacity of zero gives 0 rather
        // than a division by zero.
        float target = capacity > 0 ? Mth.clamp((float) fluid.getAmount() / capacity, 0, 1) : 0;

        // The copy is replaced only when a different fluid appears. An emptying tank keeps the old
        // one.
        if (!fluid.isEmpty() && (rendered.isEmpty() || !rendered.getFluid().isSame(fluid.getFluid()))) {
            rendered = fluid.copy();
        }

        // On the first tick the level snaps to the target, so a freshly loaded block does not
        // animate up from zero.
        if (!initialised) {
            initialised = true;
            level = target;
            previousLevel = target;
            return;
        }

        previousLevel = level;
        // Each tick closes 25% of the remaining gap. Going from 0 toward 1, the level reads 0.25,
        // then 0.4375, then about 0.578.
        level += (target - level) * SMOOTHING;
        // Snapping once the gap is under 0.001 lets the level settle exactly on the target instead
        // of approaching it forever.
        if (Math.abs(target - level) < EPSILON) {
            level = target;
        }
    }

    // 返回当前插值后的液位率（0..1），未初始化时返回 0
    public float getLevel(float partialTick) {
        return initialised ? Mth.lerp(partialTick, previousLevel, level) : 0;
    }

}
