/*
 * Exposes the heat state of the block entity under a boiler through four getters. The heat ratio
 * is derived from them.
 */
package dev.obnedor.steam_letters.api.machine.heat;

/**
 * 热源: 为其上方的锅炉提供热量
 * <p>
 * 锅炉读取正下方实现了此接口的方块实体
 */
public interface IHeatSource {
    /**
     * 获取当前热量
     *
     * @return 当前热量
     */
    double getHeat();

    /**
     * 获取最大热量
     *
     * @return 最大热量
     */
    double getMaxHeat();

    /**
     * 是否处于过热状态
     *
     * @return 是否过热
     */
    boolean isSuperheated();

    /**
     * 是否正在燃烧燃料
     *
     * @return 是否正在燃烧
     */
    boolean isBurningFuel();

    /**
     * 获取当前热量占最大热量的比例
     *
     * @return 热量比例, 无最大热量时为 0
     */
    default double getHeatRatio() {
        // Max is read once, so the zero check and the division use the same value. A max of 0 or
        // less gives 0 instead of dividing, and heat 50 with max 200 gives 0.25.
        double max = getMaxHeat();
        // Heat above max (superheat) gives a ratio above 1.
        return max > 0 ? getHeat() / max : 0;
    }
}
