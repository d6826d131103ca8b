/*
 * Fills a Chinese language provider with display text for the mod's blocks, items, fluids, machine
 * tooltips, goggle readouts, JEI labels, config screen, ponder tags and advancements.
 * addTranslations is the only public entry point. It calls the private helpers in a fixed order,
 * and each helper writes key/text pairs into the one provider it is handed. The class holds no
 * state of its own, so the provider is the only thing the helpers share. Keys come from SlTranKeys
 * constants (mostly wrapped by langKey), registry entries, ConfigModule.translationKey,
 * SlAdvancement's key builders and a few literal strings.
 */
package dev.obnedor.steam_letters.datagen.language;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.api.client.lang.ChineseLangProvider;
import dev.obnedor.steam_letters.api.client.lang.SlPonderLang;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlFluids;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.common.register.SlMaterials;
import dev.obnedor.steam_letters.config.api.ConfigModule;
import dev.obnedor.steam_letters.datagen.advancement.SlAdvancement;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.experimental.UtilityClass;

/**
 * Lombok's UtilityClass adds a private constructor that throws, so this class is never
 * instantiated; every method below is already declared static, so that constructor is the main
 * effect here.
 */
@UtilityClass
public final class Chinese {

    /**
     * Hands the same provider to every helper in turn. A new group of entries needs its own helper
     * and a call added to this list, or its keys never reach the provider.
     */
    public static void addTranslations(ChineseLangProvider provider) {
        addOtherLang(provider);
        addBlockLang(provider);
        addItemLang(provider);
        addFluidLang(provider);
        addCommonLang(provider);
        addSteamHammerLang(provider);
        addSteamMixerLang(provider);
        addSteamSawLang(provider);
        addSteamPumpLang(provider);
        addSHSteamComponentLang(provider);
        addBronzeBasinLang(provider);
        addAdvancedSpoutLang(provider);
        addAdvancedSpoutTooltipLang(provider);
        addGoggleLang(provider);
        addBronzeBoilerLang(provider);
        addSolarBoilerLang(provider);
        addBurnerLang(provider);
        addSteamEngineLang(provider);
        addSteamEngineTooltipLang(provider);
        addJeiLang(provider);
        addSteamContainerLang(provider);
        // The config names go in before their comments, but the two helpers write disjoint keys,
        // since comment keys always end in ".comment".
        addConfigLang(provider);
        addConfigCommentLang(provider);
        // Ponder and advancement text come last; their keys are built from SlPonderLang and
        // SlAdvancement rather than from SlTranKeys constants.
        addPonderLang(provider);
        addAdvancementLang(provider);
    }

    /**
     * These four constants are passed straight to add, without SlTranKeys.langKey, so they are
     * used as the key just as they stand. The § followed by a character is Minecraft's legacy
     * formatting code (§6 gold, §c red), stored inside the text itself, so the colour comes with
     * the translation.
     */
    private static void addOtherLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.THERMAL_PACK_TITLE, "§6热力色调包");
        provider.add(SlTranKeys.THERMAL_PACK_DESCRIPTION, "§6将青铜和设备修改为热力膨胀的青铜配色");
        provider.add(SlTranKeys.BASIC_TAB, "机械动力: 来自蒸汽的信");
        provider.add(SlTranKeys.WIP_HIDE_WARNING, "§c因问题过多暂时隐藏");
    }

    /**
     * Each call hands over the registered block itself, so the key comes from that object rather
     * than from a string written here. Blocks from SlBlocks and SlMaterials are interleaved in
     * order of their constant names.
     */
    private static void addBlockLang(ChineseLangProvider provider) {
        provider.addBlock(SlBlocks.ADVANCED_SPOUT, "高级注液器");
        provider.addBlock(SlBlocks.BRONZE_BASIN, "青铜工作盆");
        provider.addBlock(SlMaterials.BRONZE_BLOCK, "青铜块");
        provider.addBlock(SlBlocks.BRONZE_BOILER, "青铜锅炉");
        provider.addBlock(SlBlocks.BRONZE_CASING, "青铜机壳");
        provider.addBlock(SlBlocks.BRONZE_DEPOT, "青铜置物台");
        provider.addBlock(SlBlocks.BRONZE_FLUID_BURNER, "青铜流体燃烧室");
        provider.addBlock(SlBlocks.BRONZE_SOLAR_BOILER, "青铜太阳能锅炉");
        provider.addBlock(SlBlocks.BRONZE_SOLID_BURNER, "青铜固体燃烧室");
        provider.addBlock(SlBlocks.BRONZE_STEAM_ENGINE, "青铜飞轮引擎");
        provider.addBlock(SlBlocks.BRONZE_STEAM_FLYWHEEL, "青铜蒸汽飞轮");
        provider.addBlock(SlBlocks.BRONZE_STEAM_PUMP, "青铜蒸汽泵");
        provider.addBlock(SlBlocks.STEAM_HAMMER, "蒸汽锻锤");
        provider.addBlock(SlBlocks.STEAM_MIXER, "蒸汽搅拌器");
        provider.addBlock(SlBlocks.STEAM_SAW, "蒸汽锯");
        provider.addBlock(SlMaterials.TIN_BLOCK, "锡块");
    }

    /**
     * Items come from three sources: SlMaterials, SlItems, and the bucket items that the two fluid
     * entries carry.
     */
    private static void addItemLang(ChineseLangProvider provider) {
        provider.addItem(SlMaterials.BRONZE_INGOT, "青铜锭");
        provider.addItem(SlMaterials.BRONZE_PLATE, "青铜板");
        provider.addItem(SlItems.BRONZE_WHISK, "青铜搅拌器");
        provider.addItem(SlItems.EMPTY_STEAM_CONTAINER, "空的密封蒸汽容器");
        provider.addItem(SlItems.INCOMPLETE_STEAM_MECHANISM, "蒸汽构件(半成品)");
        provider.addItem(SlItems.SEALED_STEAM_CONTAINER, "密封蒸汽容器");
        provider.addItem(SlItems.SH_STEAM_COMPONENT, "过热蒸汽组件");
        // Unlike the other entries, the two bucket lines call get() on the fluid entry, which
        // resolves the fluid at the moment this helper runs; addFluidLang below passes the entries
        // unresolved.
        provider.addItem(SlItems.INCOMPLETE_SH_STEAM_COMPONENT, "过热蒸汽组件(半成品)");
        // The bucket item is taken from the fluid object, not from SlItems.
        provider.addItem(SlFluids.STEAM.get().getBucket(), "蒸汽桶");
        provider.addItem(SlItems.STEAM_MECHANISM, "蒸汽构件");
        // The superheated bucket also comes from the fluid, so renaming the bucket means touching
        // this line, not the item list.
        provider.addItem(SlFluids.SUPERHEATED_STEAM.get().getBucket(), "过热蒸汽桶");
        provider.addItem(SlMaterials.TIN_INGOT, "锡锭");
        provider.addItem(SlMaterials.TIN_NUGGET, "锡粒");
    }

    /**
     * Only the fluids themselves are named here; their buckets get separate names in addItemLang,
     * so renaming a fluid does not rename its bucket.
     */
    private static void addFluidLang(ChineseLangProvider provider) {
        provider.addFluid(SlFluids.STEAM, "蒸汽");
        provider.addFluid(SlFluids.SUPERHEATED_STEAM, "过热蒸汽");
    }

    /**
     * Shared tooltip phrases that several machines reuse. Each %s is a format slot, filled in
     * order with the arguments supplied for that key when it is shown, so the number of %s in a
     * value has to match those arguments. Pairs of underscores around a span, as in _%s mB_, are
     * stored in the text as written.
     */
    private static void addCommonLang(ChineseLangProvider provider) {
        // Worked case: with the argument 1000 the text reads 机器内部能缓存 _1000 mB_ 蒸汽.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_CAPACITY), "机器内部能缓存 _%s mB_ 蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_CONDITION), "工作时:");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_CONSUMPTION), "消耗 _%s mB_ 蒸汽");
        // With the argument 4 this reads 每轮最多处理 _4_ 份, a cap on how many recipe copies are handled
        // in one round.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_PARALLEL), "每轮最多处理 _%s_ 份");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_PRODUCTION), "满效率产出 _%s mB/t_ 蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_ROTATION), "需要应力");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_STRESS_IMPACT), "应力影响: _%s_");
        // The single slot holds the reduced consumption. It is already formatted by the caller,
        // because no unit is written around it.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_SUPERHEATED_CONSUMPTION), "使用_过热蒸汽_时, 消耗降至 _%s_");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_COMMON_WATER_STEAM_CAPACITY), "内部水与蒸汽各 _%s mB_");
    }

    /**
     * The summary line has no slot, so it is shown exactly as written.
     */
    private static void addSteamHammerLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_HAMMER_SUMMARY), "可处理_压片_, _压缩_与_自动打包_配方");
    }

    private static void addSteamMixerLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_MIXER_SUMMARY), "处理搅拌配方");
    }

    /**
     * The saw has its own consumption wording, which counts per output (每份产出), whereas the shared
     * TOOLTIP_COMMON_CONSUMPTION above carries no per-unit wording.
     */
    private static void addSteamSawLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_SAW_CONSUMPTION), "每份产出消耗 _%s mB_ 蒸汽");
        // The slot takes the saw's time as a share of the plain powered saw's time, filled in
        // whatever form the caller formats.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_SAW_PROCESSING_TIME), "单份耗时仅为动力锯的 _%s_");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_SAW_SUMMARY), "处理切割配方");
    }

    /**
     * None of the pump lines take arguments. The three behaviour lines go in before the summary
     * here, while the component helper below adds its summary first.
     */
    private static void addSteamPumpLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_PUMP_BEHAVIOUR1), "不需要应力, 也不消耗应力");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_PUMP_BEHAVIOUR2), "接上蒸汽管道或蒸汽容器后便会自行开始工作");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_PUMP_BEHAVIOUR3), "抽取侧管网混入其他流体时会整体停泵");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_PUMP_SUMMARY), "只输送蒸汽, 且只有当管道中的介质是蒸汽时才会工作");
    }

    /**
     * Text for the superheated steam component; every line is fixed text, and the underscore spans
     * mark the words that the tooltip highlights.
     */
    private static void addSHSteamComponentLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_SH_STEAM_COMPONENT_SUMMARY), "让_大型锅炉_进入过热状态");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR1), "右键_大型锅炉_安装组件");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR2), "_空手潜行右键_扣下来");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR3), "进入_过热状态_的锅炉会生产_过热蒸汽_");
    }

    /**
     * The depot goggle label is added here along with the basin tooltips; the block names for both
     * live in addBlockLang.
     */
    private static void addBronzeBasinLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_BRONZE_DEPOT_CONTENTS), "青铜置物台内容");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BASIN_BEHAVIOUR1), "可以容纳多种流体和物品, 供搅拌与压块配方使用");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BASIN_BEHAVIOUR2), "一次可以处理更多配方, 不必频繁补充流体");
        // Only the per-slot capacity is a slot; the count of four is literal text. With 2000 the
        // text reads 每个流体槽可容纳 _2000 mB_ 流体, 共 4 槽.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BASIN_SUMMARY), "每个流体槽可容纳 _%s mB_ 流体, 共 4 槽");
    }

    /**
     * These two keys are literal strings rather than SlTranKeys constants, so they must match the
     * strings looked up for the advanced spout screen character for character.
     */
    private static void addAdvancedSpoutLang(ChineseLangProvider provider) {
        provider.add("steam_letters.gui.advanced_spout.parallel", "并行");
        // A bare multiplier label: with 8 it shows x8.
        provider.add("steam_letters.gui.advanced_spout.value.parallel", "x%s");
    }

    private static void addAdvancedSpoutTooltipLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_ADVANCED_SPOUT_CAPACITY), "机器内部能缓存 _%s mB_ 流体");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_ADVANCED_SPOUT_NO_STEAM), "不需要蒸汽与应力");
        // The 1–20 range is literal text, written with an en dash; only the current parallel count
        // is filled in.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_ADVANCED_SPOUT_PARALLEL), "拥有 _%s_ 并行 (可用扳手调整, 1–20)");
        // The slot is a tick count, so with 20 the text reads 以 _20_ tick 的速度完成一次注液.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_ADVANCED_SPOUT_SUMMARY), "以 _%s_ tick 的速度完成一次注液");
    }

    /**
     * None of these goggle values contains %s; each is a label, and any number shown beside it
     * must be added by the code that builds the readout.
     */
    private static void addGoggleLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_BOILER_STEAM_OUTPUT_RATE), "蒸汽产率");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_BOILER_WATER_STORED), "储水");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER), "太阳能锅炉");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_IDLE), "未产出蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_ARTIFICIAL), "光源: 人造光");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_NONE), "光源: 无");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_RAIN), "光源: 太阳光 (雨天)");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_SUNLIGHT), "光源: 太阳光");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_THUNDER), "光源: 太阳光 (雷雨)");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_NO_WATER), "缺水");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_PRODUCTION), "蒸汽生产速率");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_RATE), "占满速比例");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_SOLAR_BOILER_WORKING), "正在产出蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_EFFICIENCY), "运行效率");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_HEAT), "热量");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_LEVEL), "锅炉等级");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_NO_BURNER), "下方没有燃烧室");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_SIZE), "结构尺寸");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_STEAM), "蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED), "过热");
        // The superheated flag is shown through these two fixed answers (否 for no, 是 for yes)
        // rather than through a formatted value.
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED_NO), "否");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BOILER_SUPERHEATED_YES), "是");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BURNER), "蒸汽燃烧室");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BURNER_EFFICIENCY), "生产效率");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BURNER_FUEL_TIME), "剩余燃烧时间");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BURNER_HEAT), "热量");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_BURNER_TEMPERATURE), "温度");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_MACHINE_OPERATIONS), "可加工");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_MACHINE_PARALLEL), "并行");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_MACHINE_STEAM), "蒸汽");
    }

    /**
     * Bronze boiler tooltip lines. Only the large-boiler production line takes an argument.
     */
    private static void addBronzeBoilerLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BOILER_NEEDS_BURNER), "需要正下方的燃烧室");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BOILER_SUMMARY), "把水加热成蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BOILER_SUPERHEATED), "满热量时产出过热蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BOILER_LARGE_HEADER), "大型锅炉模式:");
        // The minimum size 2x1x2 is fixed text, not a slot.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BOILER_LARGE_SIZE), "至少 _2x1x2_ 才能拼成大型锅炉");
        // The slot sits right against mB/t with no space, so 10 renders as 每级提升 _10mB/t_ 蒸汽.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BOILER_LARGE_PRODUCTION), "按照锅炉等级提升产出率, 每级提升 _%smB/t_ 蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BRONZE_BOILER_LARGE_HEAT), "只有 _超级加热_ 状态下的 _烈焰人燃烧室_ 可以提供热源");
    }

    /**
     * The light line has three slots, filled in order, which the text labels as daylight,
     * artificial light and the minimum light level. The weather line has two, rain and then
     * thunder.
     */
    private static void addSolarBoilerLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_SOLAR_BOILER_LIGHT), "日照 _%s_, 人造光 _%s_ (光照 ≥ _%s_)");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_SOLAR_BOILER_SUMMARY), "用光照把水变成蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_SOLAR_BOILER_WEATHER), "雨天 _%s_, 雷雨 _%s_");
    }

    /**
     * The cycle line takes two slots, heat-up seconds first and cool-down seconds second, the same
     * two quantities as the steam_burner heatup_seconds and cooldown_seconds config entries.
     */
    private static void addBurnerLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BURNER_CYCLE), "烧满需 _%s_ 秒, 冷却需 _%s_ 秒");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BURNER_MAX_HEAT), "最高热量 _%s_");
        // Two slots: the heat-up speed factor for superheated fuel first, then its upper limit.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_BURNER_SUPERHEATED), "过热燃料升温 x_%s_, 上限 _%s_");
        // The 1000 mB per burn cycle is fixed text, not an argument.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_FLUID_BURNER_FUEL_CYCLE), "每 _1000 mB_ 燃料燃烧一轮");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_FLUID_BURNER_SUMMARY), "消耗流体燃料, 为上方锅炉提供热量");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_FLUID_BURNER_TANK), "内部燃料罐 _%s mB_");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_SOLID_BURNER_SUMMARY), "为上方锅炉提供热量");
    }

    /**
     * Goggle labels for the flywheel engine, with three status words for heat-up, idle and
     * running.
     */
    private static void addSteamEngineLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_ENGINE), "飞轮引擎");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_ENGINE_HEATUP), "预热进度");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_ENGINE_STATUS_HEATUP), "预热中");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_ENGINE_STATUS_IDLE), "未运行");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_ENGINE_STATUS_RUNNING), "运行中");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_ENGINE_STEAM), "蒸汽储量");
        provider.add(SlTranKeys.langKey(SlTranKeys.GOGGLE_STEAM_ENGINE_STRESS), "应力输出");
    }

    /**
     * Engine tooltip text. Most lines take one slot; the output line takes two.
     */
    private static void addSteamEngineTooltipLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_ENGINE_CAPACITY), "内部可缓存 _%s mB_ 蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_ENGINE_CONSUMPTION), "满负荷消耗 _%s mB/t_ 蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_ENGINE_DIRECT_DRAW), "从相邻锅炉直抽时效率 _%s_");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_ENGINE_HEATUP), "预热 _%s_ 秒后达到满输出");
        // Two slots in order, stress units then speed; with 1024 and 64 the text reads 输出 _1024
        // SU_ / _64 RPM_.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_ENGINE_OUTPUT), "输出 _%s SU_ / _%s RPM_");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_ENGINE_SUMMARY), "把蒸汽转化为应力");
        // Two multipliers in order, steam use then output; with 0.5 and 2 the text reads 耗汽
        // x_0.5_, 输出 x_2_.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_ENGINE_SUPERHEATED_EFFECTS), "耗汽 x_%s_, 输出 x_%s_");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_ENGINE_SUPERHEATED_HEADER), "过热蒸汽:");
    }

    /**
     * Category labels for the JEI recipe viewer; none take arguments.
     */
    private static void addJeiLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.JEI_FLUID_FUEL), "流体燃料");
        provider.add(SlTranKeys.langKey(SlTranKeys.JEI_HEATED), "加热");
        provider.add(SlTranKeys.langKey(SlTranKeys.JEI_SOLID_FUEL), "固体燃料");
        provider.add(SlTranKeys.langKey(SlTranKeys.JEI_SUPERHEATED), "超级加热");
    }

    /**
     * Container tooltips. The lines that start with ▸ give usage steps, and the other lines show
     * capacity, contents and what the container accepts.
     */
    private static void addSteamContainerLang(ChineseLangProvider provider) {
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_CONTAINER_EMPTY), "可容纳 _%s mB_ 蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_CONTAINER_EXTRACT), "▸ 右键锅炉, 流体储罐或飞轮引擎以抽取蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_CONTAINER_EXTRACT_MORE), "▸ 潜行右键以继续抽取");
        // Three slots: fluid name, amount, capacity. With 蒸汽, 500 and 1000 the text reads 蒸汽:
        // _500_ / 1000 mB.
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_CONTAINER_FLUID), "%s: _%s_ / %s mB");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_CONTAINER_INSERT), "▸ 右键流体储罐或飞轮引擎以注入蒸汽");
        provider.add(SlTranKeys.langKey(SlTranKeys.TOOLTIP_STEAM_CONTAINER_ONLY_STEAM), "仅能储存蒸汽与过热蒸汽");
    }

    /**
     * Config screen names. Going by the values, one-argument translationKey calls name a section
     * and two-argument calls name an option inside that section.
     */
    private static void addConfigLang(ChineseLangProvider provider) {
        provider.add(ConfigModule.translationKey("advanced_spout"), "高级注液器");
        provider.add(ConfigModule.translationKey("advanced_spout", "capacity"), "高级注液器的流体容量(mB)");
        provider.add(ConfigModule.translationKey("advanced_spout", "parallel"), "高级注液器的默认并行数(可用长按滑条调整)");
        provider.add(ConfigModule.translationKey("boiler_steam"), "大锅炉蒸汽驱动");
        // The text gives the base as 1000 mB per boiler block, which the multiplier then scales;
        // the matching comment below gives the full formula.
        provider.add(ConfigModule.translationKey("boiler_steam", "buffer_multiplier"), "蒸汽缓冲容量倍率(每个锅炉方块 1000 mB)");
        provider.add(ConfigModule.translationKey("bronze_basin"), "青铜工作盆");
        provider.add(ConfigModule.translationKey("bronze_basin", "slot_capacity"), "青铜工作盆单个罐的流体容量(mB)");
        provider.add(ConfigModule.translationKey("general"), "通用");
        provider.add(ConfigModule.translationKey("solar_boiler"), "太阳能锅炉");
        provider.add(ConfigModule.translationKey("solar_boiler", "artificial_light_efficiency"), "人造光下太阳能锅炉的产出效率倍率");
        provider.add(ConfigModule.translationKey("solar_boiler", "artificial_light_threshold"), "判定为人造光所需的最低方块光照等级");
        provider.add(ConfigModule.translationKey("solar_boiler", "rain_efficiency"), "降雨天气的效率倍率");
        provider.add(ConfigModule.translationKey("solar_boiler", "render_fluid"), "是否渲染太阳能锅炉内部的流体");
        provider.add(ConfigModule.translationKey("solar_boiler", "require_daylight"), "太阳光路是否额外要求处于白天(原版天空光等级在夜间仍为满值)");
        provider.add(ConfigModule.translationKey("solar_boiler", "sunlight_efficiency"), "太阳能锅炉无遮挡时的产出效率倍率");
        provider.add(ConfigModule.translationKey("solar_boiler", "thunder_efficiency"), "雷暴天气的效率倍率");
        provider.add(ConfigModule.translationKey("steam"), "蒸汽");
        provider.add(ConfigModule.translationKey("steam", "do_overheated_steam_replace"), "进入过热状态时, 输出罐里残留的普通蒸汽是转换为过热蒸汽还是直接销毁");
        provider.add(ConfigModule.translationKey("steam", "output_steam_fluid"), "锅炉产出的流体 ID. 修改后机器内已有的流体会被原样保留, 不会被转换");
        provider.add(ConfigModule.translationKey("steam", "output_superheated_steam_fluid"), "锅炉在过热状态下产出的流体 ID. 修改后机器内已有的流体不会被转换");
        provider.add(ConfigModule.translationKey("steam", "superheated_steam_consumption_multiplier"), "机器使用过热蒸汽时的蒸汽消耗倍率");
        provider.add(ConfigModule.translationKey("steam_boiler"), "锅炉");
        // The normal boiler curve has four output tiers and four heat thresholds. Threshold n is
        // the heat percentage for entering tier n, and tier 4 is the top output.
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_1"), "锅炉第 1 档运行效率的产出倍率");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_2"), "锅炉第 2 档运行效率的产出倍率");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_3"), "锅炉第 3 档运行效率的产出倍率");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_4"), "锅炉第 4 档运行效率的产出倍率");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_threshold_1"), "锅炉进入第 1 档效率所需的热量百分比");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_threshold_2"), "锅炉进入第 2 档效率所需的热量百分比");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_threshold_3"), "锅炉进入第 3 档效率所需的热量百分比");
        provider.add(ConfigModule.translationKey("steam_boiler", "efficiency_threshold_4"), "锅炉进入第 4 档效率所需的热量百分比");
        // The superheated curve also has four production tiers but only three thresholds, because
        // threshold n lifts output to tier n+1. Tier 1 applies as soon as heat passes the maximum,
        // as its comment says.
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_production_1"), "过热蒸汽第 1 档产出倍率");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_production_2"), "过热蒸汽第 2 档产出倍率");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_production_3"), "过热蒸汽第 3 档产出倍率");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_production_4"), "过热蒸汽第 4 档产出倍率");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_threshold_1"), "过热蒸汽产出提升到第 2 档所需的热量百分比");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_threshold_2"), "过热蒸汽产出提升到第 3 档所需的热量百分比");
        provider.add(ConfigModule.translationKey("steam_boiler", "superheated_threshold_3"), "过热蒸汽产出提升到第 4 档所需的热量百分比");
        provider.add(ConfigModule.translationKey("steam_burner"), "燃烧室");
        provider.add(ConfigModule.translationKey("steam_burner", "cooldown_seconds"), "热量冷却至 0 所需时间(秒)");
        provider.add(ConfigModule.translationKey("steam_burner", "heatup_seconds"), "烧满热量所需时间(秒)");
        // This is the only burner entry whose comment says the value is for display only and takes
        // part in no calculation.
        provider.add(ConfigModule.translationKey("steam_burner", "max_temperature"), "最高温度");
        provider.add(ConfigModule.translationKey("steam_burner", "show_temperature"), "护目镜显示温度");
        provider.add(ConfigModule.translationKey("steam_burner", "superheated_heatup_multiplier"), "燃烧过热燃料时的升温速度倍率");
        provider.add(ConfigModule.translationKey("steam_engine"), "飞轮引擎");
        provider.add(ConfigModule.translationKey("steam_engine", "heatup_seconds"), "预热时长(秒)");
        provider.add(ConfigModule.translationKey("steam_engine", "suck_efficiency"), "飞轮引擎从锅炉直抽蒸汽的效率(0.75 即 25% 损耗)");
        provider.add(ConfigModule.translationKey("steam_engine", "superheated_acceleration_multiplier"), "使用过热蒸汽时预热时长的缩短倍率");
        provider.add(ConfigModule.translationKey("steam_engine", "superheated_consumption_multiplier"), "使用过热蒸汽时的蒸汽消耗倍率");
        provider.add(ConfigModule.translationKey("steam_engine", "superheated_output_multiplier"), "使用过热蒸汽时的应力输出倍率");
        provider.add(ConfigModule.translationKey("steam_hammer"), "蒸汽锻锤");
        provider.add(ConfigModule.translationKey("steam_hammer", "steam_capacity"), "蒸汽锻锤的蒸汽容量(mB)");
        provider.add(ConfigModule.translationKey("steam_hammer", "steam_consumption"), "蒸汽锻锤每次工作的蒸汽消耗(mB)");
        provider.add(ConfigModule.translationKey("steam_hammer", "steam_hammer_parallel"), "蒸汽锻锤一次工作的配方并行数");
        provider.add(ConfigModule.translationKey("steam_mixer"), "蒸汽搅拌器");
        provider.add(ConfigModule.translationKey("steam_mixer", "steam_capacity"), "蒸汽搅拌器的蒸汽容量(mB)");
        provider.add(ConfigModule.translationKey("steam_mixer", "steam_consumption"), "蒸汽搅拌器每次工作的蒸汽消耗(mB)");
        provider.add(ConfigModule.translationKey("steam_mixer", "steam_mixer_parallel"), "蒸汽搅拌器一次工作的配方并行数");
        provider.add(ConfigModule.translationKey("steam_saw"), "蒸汽锯");
        provider.add(ConfigModule.translationKey("steam_saw", "processing_time_multiplier"), "蒸汽锯的工作时间倍率");
        provider.add(ConfigModule.translationKey("steam_saw", "steam_capacity"), "蒸汽锯的蒸汽容量(mB)");
        provider.add(ConfigModule.translationKey("steam_saw", "steam_consumption"), "蒸汽锯每次工作的蒸汽消耗(mB)");
        provider.add(ConfigModule.translationKey("steam_saw", "steam_saw_parallel"), "蒸汽锯一次工作的配方并行数");
    }

    /**
     * Each call goes through the comment helper, which stores the text under the option's key plus
     * ".comment". Every two-argument key in addConfigLang gets a comment here, as does the general
     * section; no other section key gets one. A \n in these literals is a real newline in the
     * stored text.
     */
    private static void addConfigCommentLang(ChineseLangProvider provider) {
        comment(provider, ConfigModule.translationKey("advanced_spout", "capacity"), "高级注液器的流体缓存容量(mB).");
        comment(provider, ConfigModule.translationKey("advanced_spout", "parallel"),
                "新放置的高级注液器的默认并行数,\n之后仍可用扳手逐台调整.");
        // Worked case of the stated formula: 8 boiler blocks with a multiplier of 1.5 give 8 *
        // 1000 * 1.5 = 12000 mB, and a multiplier of 0 gives no buffer.
        comment(provider, ConfigModule.translationKey("boiler_steam", "buffer_multiplier"),
                "缓冲容量 = 锅炉方块数 * 1000 * 该倍率.\n0 表示锅炉不存储蒸汽.");
        comment(provider, ConfigModule.translationKey("bronze_basin", "slot_capacity"),
                "青铜工作盆每个流体罐的容量(mB).\n工作盆有多个流体罐, 总容量是这个值的数倍.");
        // This is the only section-level comment, and it applies to every option listed under it.
        comment(provider, ConfigModule.translationKey("general"), "下方所有设置都需要重启服务端或客户端后才会生效.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "artificial_light_efficiency"),
                "锅炉被方块光照亮而非天空光时的效率倍率.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "artificial_light_threshold"), "人造光路可用所需的最低方块光照等级.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "rain_efficiency"), "锅炉所在位置降雨时的天气倍率.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "render_fluid"),
                "是否渲染太阳能锅炉内部的流体.\n关闭后不影响蒸汽产出.");
        // The value explains that sky light stays at 15 at night, which is why this option exists.
        comment(provider, ConfigModule.translationKey("solar_boiler", "require_daylight"),
                "天空光路是否额外要求处于白天.\n原版天空光等级在夜间仍为 15, 不开启该选项时锅炉会在完全黑暗中满速产出.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "sunlight_efficiency"),
                "锅炉直接被天空光照射(且无天气惩罚)时的效率倍率.");
        comment(provider, ConfigModule.translationKey("solar_boiler", "thunder_efficiency"),
                "锅炉所在位置雷暴时的天气倍率(雷暴中的降雪同样计入).");
        // The two outcomes are keyed to the boolean: false destroys the leftover plain steam, and
        // true converts the same amount into superheated steam.
        comment(provider, ConfigModule.translationKey("steam", "do_overheated_steam_replace"),
                "false 时输出罐中残留的普通蒸汽会被直接销毁; true 时就地转换为等量的过热蒸汽.\n两种方式都不额外消耗水.");
        comment(provider, ConfigModule.translationKey("steam", "output_steam_fluid"),
                "蒸汽锅炉与太阳能锅炉产出的流体 ID. 修改后储罐内已有的流体不会被转换.");
        comment(provider, ConfigModule.translationKey("steam", "output_superheated_steam_fluid"),
                "锅炉在过热状态下产出的流体 ID.\n不得与 output_steam_fluid 指向同一个流体, 否则配置加载失败.\n修改后储罐内已有的流体不会被转换.");
        // Worked case: at 0.25, a machine that would use 100 mB of plain steam uses 25 mB of
        // superheated steam.
        comment(provider, ConfigModule.translationKey("steam", "superheated_steam_consumption_multiplier"),
                "所有机器使用过热蒸汽时的全局蒸汽消耗倍率.\n0.25 表示只消耗普通蒸汽的四分之一.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_1"), "第 1 档效率时的蒸汽产出倍率.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_2"), "第 2 档效率时的蒸汽产出倍率.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_3"), "第 3 档效率时的蒸汽产出倍率.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_4"), "第 4 档效率时的蒸汽产出倍率, 即锅炉的最大产出.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_threshold_1"), "锅炉开始产出蒸汽所需的最低热量百分比.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_threshold_2"), "锅炉进入第 2 档效率所需的热量百分比.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_threshold_3"), "锅炉进入第 3 档效率所需的热量百分比.");
        // Threshold 1 is where output starts and threshold 4 is where full efficiency is reached,
        // so the four values describe a rising heat curve.
        comment(provider, ConfigModule.translationKey("steam_boiler", "efficiency_threshold_4"), "锅炉达到满效率所需的热量百分比.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_production_1"),
                "热量刚超过最高热量时的过热蒸汽产出倍率.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_production_2"),
                "过热蒸汽第 2 档产出倍率.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_production_3"),
                "过热蒸汽第 3 档产出倍率.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_production_4"),
                "过热蒸汽第 4 档产出倍率, 即过热蒸汽的最大产出.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_threshold_1"),
                "过热蒸汽产出提升到第 2 档所需的热量百分比.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_threshold_2"),
                "过热蒸汽产出提升到第 3 档所需的热量百分比.");
        comment(provider, ConfigModule.translationKey("steam_boiler", "superheated_threshold_3"),
                "过热蒸汽产出达到最大倍率所需的热量百分比.");
        comment(provider, ConfigModule.translationKey("steam_burner", "cooldown_seconds"),
                "没有燃料燃烧时, 从最高热量降到 0 所需的秒数. 0 表示瞬间冷却.");
        comment(provider, ConfigModule.translationKey("steam_burner", "heatup_seconds"),
                "燃烧燃料时, 从 0 升到最高热量所需的秒数. 0 表示瞬间烧满.");
        comment(provider, ConfigModule.translationKey("steam_burner", "max_temperature"),
                "燃烧燃料时的温度上限, 对注册时未指定温度上限的设备生效. 温度只用于显示, 不参与任何计算.");
        comment(provider, ConfigModule.translationKey("steam_burner", "show_temperature"), "是否在护目镜上显示燃烧室的温度数值.");
        // Worked case: with a 20 second heat-up and a multiplier of 4.0, heating on superheated
        // fuel takes 20 / 4 = 5 seconds. The speed-up only applies while heat is below the
        // maximum.
        comment(provider, ConfigModule.translationKey("steam_burner", "superheated_heatup_multiplier"),
                "燃烧过热燃料且热量未达到最高热量时, 升温时间除以该倍率.\n4.0 表示升温速度快 4 倍.");
        // Worked case: a 20 second heat-up splits into four 5 second quarters, which run at 25%,
        // 50%, 75% and then 100% of full steam use; 0 skips heat-up entirely.
        comment(provider, ConfigModule.translationKey("steam_engine", "heatup_seconds"),
                "飞轮引擎从开始供汽到输出满档应力所需的秒数.\n预热时长四等分, 蒸汽消耗依次为满负荷的 25%, 50%, 75%, 100%.\n0 表示无需预热, 立刻达到满档.");
        // Worked case of the stated ratio: with n = 10 the engine draws 40 mB a tick from the
        // boiler and 30 mB reaches it, which is why direct feeding caps output at 75%.
        comment(provider, ConfigModule.translationKey("steam_engine", "suck_efficiency"),
                "从相邻锅炉直抽蒸汽的效率(0~1).\n每 tick 从锅炉抽出 4n mB, 实际只有 3n mB 进入引擎,\n因此直连供气的引擎应力输出上限为 75%.");
        // Worked case: a 20 second heat-up at 2.0 becomes 10 seconds on superheated steam.
        comment(provider, ConfigModule.translationKey("steam_engine", "superheated_acceleration_multiplier"),
                "使用过热蒸汽时, 预热时长按该倍率缩短.\n2.0 表示预热时间减半.");
        comment(provider, ConfigModule.translationKey("steam_engine", "superheated_consumption_multiplier"),
                "飞轮引擎使用过热蒸汽时的蒸汽消耗倍率.\n0.5 表示只需普通蒸汽的一半.");
        comment(provider, ConfigModule.translationKey("steam_engine", "superheated_output_multiplier"),
                "使用过热蒸汽时的应力输出倍率.");
        comment(provider, ConfigModule.translationKey("steam_hammer", "steam_capacity"), "蒸汽锻锤内部可缓存的蒸汽量(mB).");
        // Hammer and mixer consumption counts per round no matter how many copies run in parallel,
        // while the saw's comment below counts per completed recipe.
        comment(provider, ConfigModule.translationKey("steam_hammer", "steam_consumption"),
                "蒸汽锻锤每轮工作消耗的蒸汽(mB), 与并行份数无关.");
        comment(provider, ConfigModule.translationKey("steam_hammer", "steam_hammer_parallel"),
                "蒸汽锻锤同时处理的配方数上限.");
        comment(provider, ConfigModule.translationKey("steam_mixer", "steam_capacity"), "蒸汽搅拌器内部可缓存的蒸汽量(mB).");
        comment(provider, ConfigModule.translationKey("steam_mixer", "steam_consumption"),
                "蒸汽搅拌器每轮工作消耗的蒸汽(mB), 与并行份数无关.");
        comment(provider, ConfigModule.translationKey("steam_mixer", "steam_mixer_parallel"),
                "蒸汽搅拌器同时处理的配方数上限.");
        // Worked case: at 0.25 a job that takes 100 ticks on the plain saw takes 25 ticks, four
        // times faster.
        comment(provider, ConfigModule.translationKey("steam_saw", "processing_time_multiplier"),
                "蒸汽锯的工作时间倍率.\n0.25 表示比机械锯快 4 倍.");
        comment(provider, ConfigModule.translationKey("steam_saw", "steam_capacity"), "蒸汽锯内部可缓存的蒸汽量(mB).");
        comment(provider, ConfigModule.translationKey("steam_saw", "steam_consumption"),
                "蒸汽锯每完成一次配方消耗的蒸汽(mB).");
        comment(provider, ConfigModule.translationKey("steam_saw", "steam_saw_parallel"),
                "蒸汽锯同时处理的配方数上限.");
    }

    /**
     * Copies SlPonderLang.entries() into a LinkedHashMap, so the two tag keys can be added without
     * touching the source map and the entries still reach the provider in insertion order. If
     * either tag key is already in the shared entries, put replaces its value but keeps its place;
     * entries() returning null would throw in the LinkedHashMap constructor.
     */
    private static void addPonderLang(ChineseLangProvider provider) {
        Map<String, String> lang = new LinkedHashMap<>(SlPonderLang.entries());
        // langKey is given a raw string here, where elsewhere it is given SlTranKeys constants;
        // this tag's value repeats the creative tab title set in addOtherLang.
        lang.put(SlTranKeys.langKey("ponder.tag.steam_letters"), "机械动力: 来自蒸汽的信");
        lang.put(SlTranKeys.langKey("ponder.tag.steam_letters.description"), "设备");
        // The method reference writes each pair through the provider's add(key, value), shared
        // ponder text first and then the two tag lines.
        lang.forEach(provider::add);
    }

    /**
     * Title and description pairs for fifteen advancements. Each id string must match the one
     * SlAdvancement uses for that advancement, and both keys are derived from that same id.
     */
    private static void addAdvancementLang(ChineseLangProvider provider) {
        provider.add(SlAdvancement.titleKey("tin_nugget"), "锡罕的金属?");
        provider.add(SlAdvancement.descKey("tin_nugget"), "将深板岩粉碎获得一点锡");
        provider.add(SlAdvancement.titleKey("bronze_ingot"), "它怎么不是青色的?");
        // The \n splits this description into two lines when it is shown.
        provider.add(SlAdvancement.descKey("bronze_ingot"), "将铜和锡以3:1的比例丢入工作盆中加热搅拌获取一点青铜\n为你接下来的蒸汽动力打下基础");
        provider.add(SlAdvancement.titleKey("solid_burner"), "放在锅炉下面的燃烧室");
        provider.add(SlAdvancement.descKey("solid_burner"), "冬天可以烤火");
        provider.add(SlAdvancement.titleKey("fluid_burner"), "吃流体燃料的燃烧室");
        provider.add(SlAdvancement.descKey("fluid_burner"), "别想了, 我也想烤土豆");
        provider.add(SlAdvancement.titleKey("solar_boiler"), "环保主义者");
        provider.add(SlAdvancement.descKey("solar_boiler"), "不用燃烧室, 也不烧燃料");
        provider.add(SlAdvancement.titleKey("boiler"), "人类科技的本质就是烧开水");
        provider.add(SlAdvancement.descKey("boiler"), "多方块拼起来的锅炉");
        provider.add(SlAdvancement.titleKey("steam_flywheel"), "老东西打赢复活赛了");
        provider.add(SlAdvancement.descKey("steam_flywheel"), "获得蒸汽飞轮");
        provider.add(SlAdvancement.titleKey("steam_engine"), "沉睡于记忆中的设备");
        provider.add(SlAdvancement.descKey("steam_engine"), "获得飞轮引擎");
        provider.add(SlAdvancement.titleKey("steam_container"), "蒸汽也可以打包带走");
        provider.add(SlAdvancement.descKey("steam_container"), "空的或装满的都算数");
        provider.add(SlAdvancement.titleKey("steam_pump"), "管道也有VIP通道吗");
        provider.add(SlAdvancement.descKey("steam_pump"), "我说蒸汽是VIP");
        provider.add(SlAdvancement.titleKey("steam_saw"), "保护好自己");
        provider.add(SlAdvancement.descKey("steam_saw"), "动力锯 Pro Plus");
        provider.add(SlAdvancement.titleKey("steam_hammer"), "压力山大");
        provider.add(SlAdvancement.descKey("steam_hammer"), "最好别把手伸下去");
        provider.add(SlAdvancement.titleKey("steam_mixer"), "为什么青铜比铁更力大砖飞");
        provider.add(SlAdvancement.descKey("steam_mixer"), "什么叫青铜做的比铁效率高");
        provider.add(SlAdvancement.titleKey("steam_mechanism"), "冬天可以当暖手宝");
        provider.add(SlAdvancement.descKey("steam_mechanism"), "制作一个蒸汽构件");
        provider.add(SlAdvancement.titleKey("sh_steam_component"), "过载模式");
        provider.add(SlAdvancement.descKey("sh_steam_component"), "制作一个过热蒸汽组件");
    }

    /**
     * Builds a config option's comment key by appending ".comment" to its translation key: a key K
     * is stored as K.comment. This keeps every comment next to its option without a separate key
     * list.
     */
    private static void comment(ChineseLangProvider provider, String translationKey, String comment) {
        provider.add(translationKey + ".comment", comment);
    }
}
