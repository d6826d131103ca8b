package dev.obnedor.steam_letters.api.machine;

/**
 * 通过预设定将某种蒸汽动力机接入蒸汽动力系统
 * <p>
 * 实现了此接口的方块通过 {@link SteamEngineSpec} 提供预设定参数
 */
public interface ISteamEngineBlock {
    /**
     * 获取此蒸汽动力机的预设定参数
     *
     * @return 对应方块的 {@link SteamEngineSpec}, 包含蒸汽容量、蒸汽产能、基础烈度与最大温度
     */
    SteamEngineSpec getEngineSpec();
}
