/*
 * Appends extra lines to item tooltips on the client for this mod's steam items and machine
 * blocks. Two handlers receive every ItemTooltipEvent: one dispatches loose items by tag, the
 * other dispatches block items by tag to one builder per machine. Most builders first call
 * requireShift, then read config values or the block's engine spec and append lines in order
 * through the line, behaviour and section wrappers. The only shared state is the event's mutable
 * tooltip list, so the order of calls sets the order the lines appear in, and numbers go through
 * number, percent or stressImpact before they are inserted.
 */
package dev.obnedor.steam_letters.event.item;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.item.TooltipHelper;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.api.machine.ISteamEngineBlock;
import dev.obnedor.steam_letters.api.machine.SteamEngineDriveSpec;
import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.client.lang.SlLang;
import dev.obnedor.steam_letters.common.block.advanced_spout.AdvancedSpoutBlockEntity;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlock;
import dev.obnedor.steam_letters.common.item.SteamContainerItem;
import dev.obnedor.steam_letters.common.register.SlBlocks;
import dev.obnedor.steam_letters.common.register.SlItems;
import dev.obnedor.steam_letters.config.common.AdvancedSpoutConfig;
import dev.obnedor.steam_letters.config.common.BronzeBasinConfig;
import dev.obnedor.steam_letters.config.common.SolarBoilerConfig;
import dev.obnedor.steam_letters.config.common.SteamBurnerConfig;
import dev.obnedor.steam_letters.config.common.SteamConfig;
import dev.obnedor.steam_letters.config.common.SteamEngineConfig;
import dev.obnedor.steam_letters.config.common.SteamHammerConfig;
import dev.obnedor.steam_letters.config.common.SteamMixerConfig;
import dev.obnedor.steam_letters.config.common.SteamSawConfig;
import dev.obnedor.steam_letters.tags.SlItemTags;

import java.util.List;
import java.util.Locale;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.fluids.FluidStack;

@EventBusSubscriber(modid = "steam_letters", value = Dist.CLIENT)
public class ItemTooltip {

    //region Tooltip入口
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // The else-if gives the steam-container tag priority, so a stack carrying that tag never
        // gets the component tooltip, even if it is also that item.
        List<Component> tooltipList = event.getToolTip();
        ItemStack itemStack = event.getItemStack();
        if (itemStack.is(SlItemTags.STEAM_CONTAINER)) {
            addSteamContainerTooltip(tooltipList, itemStack);
        } else if (itemStack.is(SlItems.SH_STEAM_COMPONENT)) {
            addSHSteamComponentTooltip(tooltipList);
        }
    }

    /**
     * Runs for the same events as onItemTooltip but only acts on block items, which gives builders
     * access to the Block for spec and stress lookups.
     */
    @SubscribeEvent
    public static void onBlockItemTooltip(ItemTooltipEvent event) {
        // The tag checks are independent ifs, not else-ifs: a block in several tags gets several
        // sections, and each one adds its own shift hint.
        List<Component> tooltipList = event.getToolTip();
        ItemStack itemStack = event.getItemStack();
        if (itemStack.getItem() instanceof BlockItem blockItem) {
            Block block = blockItem.getBlock();
            if (itemStack.is(SlItemTags.STEAM_HAMMER)) {
                addSteamHammerTooltip(tooltipList, block);
            }
            if (itemStack.is(SlItemTags.STEAM_MIXER)) {
                addSteamMixerTooltip(tooltipList, block);
            }
            if (itemStack.is(SlItemTags.STEAM_SAW)) {
                addSteamSawTooltip(tooltipList, block);
            }
            if (itemStack.is(SlItemTags.ADVANCED_SPOUT)) {
                addAdvancedSpoutTooltip(tooltipList);
            }
            if (itemStack.is(SlItemTags.STEAM_BOILER)) {
                addBronzeBoilerTooltip(tooltipList, block);
            }
            if (itemStack.is(SlItemTags.STEAM_SOLAR_BOILER)) {
                addSolarBoilerTooltip(tooltipList, block);
            }
            if (itemStack.is(SlItemTags.STEAM_SOLID_BURNER)) {
                addBurnerTooltip(tooltipList, block, SlTranKeys.TOOLTIP_SOLID_BURNER_SUMMARY, false);
            }
            if (itemStack.is(SlItemTags.STEAM_FLUID_BURNER)) {
                addBurnerTooltip(tooltipList, block, SlTranKeys.TOOLTIP_FLUID_BURNER_SUMMARY, true);
            }
            if (itemStack.is(SlItemTags.STEAM_ENGINE)) {
                addSteamEngineTooltip(tooltipList, block);
            }
            if (itemStack.is(SlItemTags.BRONZE_BASIN)) {
                addBronzeBasinTooltip(tooltipList);
            }
            if (itemStack.is(SlItemTags.BRONZE_STEAM_PUMP)) {
                addSteamPumpTooltip(tooltipList);
            }
            // Matched by item identity rather than a tag, and the warning is added with no shift
            // gate.
            if (itemStack.is(SlBlocks.BRONZE_DEPOT.asItem())) {
                addBronzeDepot(tooltipList);
            }
        }
    }
    //endregion

    //region 通用辅助
    private static boolean requireShift(List<Component> tooltipList) {
        // addHoldShiftHint is called first on every request, so anything it contributes is in
        // place before the boolean decides whether details follow.
        SlLang.addHoldShiftHint(tooltipList);
        return SlLang.isShiftDown();
    }

    /**
     * Translates the key with its args, flattens the result to a plain string and re-wraps it into
     * width-limited lines in Create's standard palette; any styling on Component args is lost in
     * that flattening, which is why callers pass preformatted strings.
     */
    private static void line(List<Component> tooltipList, String key, Object... args) {
        tooltipList.addAll(TooltipHelper.cutStringTextComponent(
                SlLang.translateDirect(key, args).getString(),
                FontHelper.Palette.STANDARD_CREATE
        ));
    }

    /**
     * Same flatten-and-wrap as line, but with explicit primary and highlight styles and a trailing
     * 1 (the container summary passes 0 in the same slot), used for the indented condition and
     * behaviour entries.
     */
    private static void behaviour(List<Component> tooltipList, String key, Object... args) {
        tooltipList.addAll(TooltipHelper.cutStringTextComponent(
                SlLang.translateDirect(key, args).getString(),
                FontHelper.Palette.STANDARD_CREATE.primary(),
                FontHelper.Palette.STANDARD_CREATE.highlight(),
                1
        ));
    }

    /**
     * A single unwrapped gray header line, used just before a group of behaviour entries.
     */
    private static void section(List<Component> tooltipList, String key) {
        SlLang.translate(key)
                .style(ChatFormatting.GRAY)
                .addTo(tooltipList);
    }

    /**
     * The shared four-line spec block used by hammer and mixer; the saw writes the same four lines
     * by hand because its processing-time line must come before them.
     */
    private static void steamMachineSpec(List<Component> tooltipList, Block block, int parallel, int capacity) {
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_PARALLEL, parallel);
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_CAPACITY, capacity);
        // Stress is read from Create's registered impact for this exact block, so it tracks
        // whatever value that registry holds.
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_STRESS_IMPACT, stressImpact(block));
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_ROTATION);
    }

    /**
     * Shows the multiplier as a percentage, e.g. a config value of 1.5 prints as "150%".
     */
    private static void superheatedConsumption(List<Component> tooltipList) {
        behaviour(
                tooltipList,
                SlTranKeys.TOOLTIP_COMMON_SUPERHEATED_CONSUMPTION,
                percent(SteamConfig.SUPERHEATED_STEAM_CONSUMPTION_MULTIPLIER.get())
        );
    }
    //endregion

    //region 蒸汽锤
    private static void addSteamHammerTooltip(List<Component> tooltipList, Block block) {
        // Standard gate: the shift hint is always appended, and the detailed lines only when shift
        // is held.
        if (!requireShift(tooltipList)) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_HAMMER_SUMMARY);
        steamMachineSpec(
                tooltipList,
                block,
                SteamHammerConfig.STEAM_HAMMER_PARALLEL.get(),
                SteamHammerConfig.STEAM_CAPACITY.get()
        );
        addEmptyLine(tooltipList);
        section(tooltipList, SlTranKeys.TOOLTIP_COMMON_CONDITION);
        // The consumption config value is passed as is, with no number formatting.
        behaviour(tooltipList, SlTranKeys.TOOLTIP_COMMON_CONSUMPTION, SteamHammerConfig.STEAM_CONSUMPTION.get());
        superheatedConsumption(tooltipList);
    }
    //endregion

    //region 蒸汽搅拌机
    private static void addSteamMixerTooltip(List<Component> tooltipList, Block block) {
        if (!requireShift(tooltipList)) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_MIXER_SUMMARY);
        steamMachineSpec(
                tooltipList,
                block,
                SteamMixerConfig.STEAM_MIXER_PARALLEL.get(),
                SteamMixerConfig.STEAM_CAPACITY.get()
        );
        addEmptyLine(tooltipList);
        section(tooltipList, SlTranKeys.TOOLTIP_COMMON_CONDITION);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_COMMON_CONSUMPTION, SteamMixerConfig.STEAM_CONSUMPTION.get());
        superheatedConsumption(tooltipList);
    }
    //endregion

    //region 蒸汽锯
    private static void addSteamSawTooltip(List<Component> tooltipList, Block block) {
        if (!requireShift(tooltipList)) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_SAW_SUMMARY);
        // The multiplier is shown as a percentage, e.g. 0.5 prints as "50%".
        line(
                tooltipList,
                SlTranKeys.TOOLTIP_STEAM_SAW_PROCESSING_TIME,
                percent(SteamSawConfig.PROCESSING_TIME_MULTIPLIER.get())
        );
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_PARALLEL, SteamSawConfig.STEAM_SAW_PARALLEL.get());
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_CAPACITY, SteamSawConfig.STEAM_CAPACITY.get());
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_STRESS_IMPACT, stressImpact(block));
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_ROTATION);
        addEmptyLine(tooltipList);
        section(tooltipList, SlTranKeys.TOOLTIP_COMMON_CONDITION);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_STEAM_SAW_CONSUMPTION, SteamSawConfig.STEAM_CONSUMPTION.get());
        superheatedConsumption(tooltipList);
    }
    //endregion

    //region 高级喷口
    private static void addAdvancedSpoutTooltip(List<Component> tooltipList) {
        if (!requireShift(tooltipList)) {
            return;
        }
        addEmptyLine(tooltipList);
        // The summary argument is the fixed fill interval, not a config value.
        line(tooltipList, SlTranKeys.TOOLTIP_ADVANCED_SPOUT_SUMMARY, AdvancedSpoutBlockEntity.FILL_INTERVAL);
        line(tooltipList, SlTranKeys.TOOLTIP_ADVANCED_SPOUT_PARALLEL, AdvancedSpoutConfig.PARALLEL.get());
        line(tooltipList, SlTranKeys.TOOLTIP_ADVANCED_SPOUT_CAPACITY, AdvancedSpoutConfig.CAPACITY.get());
        line(tooltipList, SlTranKeys.TOOLTIP_ADVANCED_SPOUT_NO_STEAM);
    }
    //endregion

    //region 蒸汽锅炉
    private static void addBronzeBoilerTooltip(List<Component> tooltipList, Block block) {
        if (!requireShift(tooltipList)) {
            return;
        }
        // engineSpec returns null for blocks that don't implement ISteamEngineBlock; the shift
        // hint has already been added by then, so such a block shows only the hint.
        SteamEngineSpec spec = engineSpec(block);
        if (spec == null) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BOILER_SUMMARY);
        line(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BOILER_NEEDS_BURNER);
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_PRODUCTION, number(spec.getProduction()));
        // Capacity is passed twice because the water and steam placeholders share one value.
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_WATER_STEAM_CAPACITY, spec.getCapacity(), spec.getCapacity());
        line(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BOILER_SUPERHEATED);
        addEmptyLine(tooltipList);
        section(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BOILER_LARGE_HEADER);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BOILER_LARGE_SIZE);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BOILER_LARGE_PRODUCTION, number(spec.getLargeProduction()));
        behaviour(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BOILER_LARGE_HEAT);
    }
    //endregion

    //region 太阳能蒸汽锅炉
    private static void addSolarBoilerTooltip(List<Component> tooltipList, Block block) {
        if (!requireShift(tooltipList)) {
            return;
        }
        SteamEngineSpec spec = engineSpec(block);
        if (spec == null) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_SOLAR_BOILER_SUMMARY);
        // Both efficiencies print as percentages, while the light threshold is passed raw.
        line(
                tooltipList,
                SlTranKeys.TOOLTIP_SOLAR_BOILER_LIGHT,
                percent(SolarBoilerConfig.SUNLIGHT_EFFICIENCY.get()),
                percent(SolarBoilerConfig.ARTIFICIAL_LIGHT_EFFICIENCY.get()),
                SolarBoilerConfig.ARTIFICIAL_LIGHT_THRESHOLD.get()
        );
        line(
                tooltipList,
                SlTranKeys.TOOLTIP_SOLAR_BOILER_WEATHER,
                percent(SolarBoilerConfig.RAIN_EFFICIENCY.get()),
                percent(SolarBoilerConfig.THUNDER_EFFICIENCY.get())
        );
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_PRODUCTION, number(spec.getProduction()));
        line(tooltipList, SlTranKeys.TOOLTIP_COMMON_WATER_STEAM_CAPACITY, spec.getCapacity(), spec.getCapacity());
    }
    //endregion

    //region 燃烧室
    private static void addBurnerTooltip(
            List<Component> tooltipList,
            Block block,
            String summaryKey,
            boolean fluidBurner
    ) {
        if (!requireShift(tooltipList)) {
            return;
        }
        // Burners take their max heat and fluid tank size from the same engine spec the boilers
        // use.
        SteamEngineSpec spec = engineSpec(block);
        if (spec == null) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, summaryKey);
        line(tooltipList, SlTranKeys.TOOLTIP_BURNER_MAX_HEAT, number(spec.getMaxHeat()));
        line(
                tooltipList,
                SlTranKeys.TOOLTIP_BURNER_CYCLE,
                number(SteamBurnerConfig.HEATUP_SECONDS.get()),
                number(SteamBurnerConfig.COOLDOWN_SECONDS.get())
        );
        // SUPERHEATED_MAX_HEAT_MULTIPLIER is passed straight to percent, with no get(), unlike the
        // other config entries here.
        line(
                tooltipList,
                SlTranKeys.TOOLTIP_BURNER_SUPERHEATED,
                number(SteamBurnerConfig.SUPERHEATED_HEATUP_MULTIPLIER.get()),
                percent(SteamBurnerConfig.SUPERHEATED_MAX_HEAT_MULTIPLIER)
        );
        // The fluidBurner flag only decides whether the tank and fuel-cycle lines are added;
        // everything above it is shared by solid and fluid burners.
        if (fluidBurner) {
            line(tooltipList, SlTranKeys.TOOLTIP_FLUID_BURNER_TANK, spec.getCapacity());
            line(tooltipList, SlTranKeys.TOOLTIP_FLUID_BURNER_FUEL_CYCLE);
        }
    }
    //endregion

    //region 蒸汽引擎
    private static void addSteamEngineTooltip(List<Component> tooltipList, Block block) {
        if (!requireShift(tooltipList)) {
            return;
        }
        // Engines read a SteamEngineDriveSpec from SteamEngineBlock itself, not the
        // ISteamEngineBlock spec that boilers and burners use, so other block types under this tag
        // get only the shift hint.
        if (!(block instanceof SteamEngineBlock engineBlock)) {
            return;
        }
        SteamEngineDriveSpec spec = engineBlock.getDriveSpec();
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_ENGINE_SUMMARY);
        // Strength and speed both pass through number, so whole values print without decimals.
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_ENGINE_OUTPUT, number(spec.getStrength()), number(spec.getSpeed()));
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_ENGINE_CONSUMPTION, number(spec.getConsumption()));
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_ENGINE_CAPACITY, spec.getCapacity());
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_ENGINE_HEATUP, number(SteamEngineConfig.HEATUP_SECONDS.get()));
        line(
                tooltipList,
                SlTranKeys.TOOLTIP_STEAM_ENGINE_DIRECT_DRAW,
                percent(SteamEngineConfig.SUCK_EFFICIENCY.get())
        );
        addEmptyLine(tooltipList);
        section(tooltipList, SlTranKeys.TOOLTIP_STEAM_ENGINE_SUPERHEATED_HEADER);
        behaviour(
                tooltipList,
                SlTranKeys.TOOLTIP_STEAM_ENGINE_SUPERHEATED_EFFECTS,
                number(SteamEngineConfig.SUPERHEATED_CONSUMPTION_MULTIPLIER.get()),
                number(SteamEngineConfig.SUPERHEATED_OUTPUT_MULTIPLIER.get())
        );
    }
    //endregion

    //region 蒸汽罐
    private static void addSteamContainerTooltip(List<Component> tooltipList, ItemStack stack) {
        // Unlike the other builders, this one always shows a summary line and puts only the
        // detailed lines behind shift.
        if (!(stack.getItem() instanceof SteamContainerItem containerItem)) {
            return;
        }
        // The summary is the empty text if either the item-level emptied flag is set or the fluid
        // read from this stack is empty; otherwise it shows fluid name, amount and the fixed
        // capacity.
        boolean empty = containerItem.isEmptied();
        FluidStack fluid = SteamContainerItem.readFluid(stack);
        Component summary = empty || fluid.isEmpty()
                ? SlLang.translateDirect(
                SlTranKeys.TOOLTIP_STEAM_CONTAINER_EMPTY,
                SteamContainerItem.CAPACITY
        )
                : SlLang.translateDirect(
                SlTranKeys.TOOLTIP_STEAM_CONTAINER_FLUID,
                fluid.getHoverName(),
                fluid.getAmount(),
                SteamContainerItem.CAPACITY
        );
        // Wrapped with the same palette styles as behaviour but with 0 in the last argument.
        tooltipList.addAll(TooltipHelper.cutStringTextComponent(
                summary.getString(),
                FontHelper.Palette.STANDARD_CREATE.primary(),
                FontHelper.Palette.STANDARD_CREATE.highlight(),
                0
        ));
        SlLang.addHoldShiftHint(tooltipList);
        if (!SlLang.isShiftDown()) {
            return;
        }
        addEmptyLine(tooltipList);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_STEAM_CONTAINER_ONLY_STEAM);
        // This choice uses only the item's emptied flag: a non-emptied container whose stored
        // fluid is empty still gets the insert and extract-more lines.
        if (empty) {
            behaviour(tooltipList, SlTranKeys.TOOLTIP_STEAM_CONTAINER_EXTRACT);
        } else {
            behaviour(tooltipList, SlTranKeys.TOOLTIP_STEAM_CONTAINER_INSERT);
            behaviour(tooltipList, SlTranKeys.TOOLTIP_STEAM_CONTAINER_EXTRACT_MORE);
        }
    }
    //endregion

    //region 蒸汽泵
    private static void addSteamPumpTooltip(List<Component> tooltipList) {
        if (!requireShift(tooltipList)) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_STEAM_PUMP_SUMMARY);
        addEmptyLine(tooltipList);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_STEAM_PUMP_BEHAVIOUR1);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_STEAM_PUMP_BEHAVIOUR2);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_STEAM_PUMP_BEHAVIOUR3);
    }
    //endregion

    //region 青铜盆
    private static void addBronzeBasinTooltip(List<Component> tooltipList) {
        if (!requireShift(tooltipList)) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BASIN_SUMMARY, BronzeBasinConfig.SLOT_CAPACITY.get());
        addEmptyLine(tooltipList);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BASIN_BEHAVIOUR1);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_BRONZE_BASIN_BEHAVIOUR2);
    }
    //endregion

    //region 过热部件
    private static void addSHSteamComponentTooltip(List<Component> tooltipList) {
        if (!requireShift(tooltipList)) {
            return;
        }
        addEmptyLine(tooltipList);
        line(tooltipList, SlTranKeys.TOOLTIP_SH_STEAM_COMPONENT_SUMMARY);
        addEmptyLine(tooltipList);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR1);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR2);
        behaviour(tooltipList, SlTranKeys.TOOLTIP_SH_STEAM_COMPONENT_BEHAVIOUR3);
    }
    //endregion

    //region 青铜置物台
    private static void addBronzeDepot(List<Component> tooltip) {
        // Uses Component.translatable directly rather than the SlLang helpers, and adds no blank
        // line or shift gate.
        tooltip.add(Component.translatable(SlTranKeys.WIP_HIDE_WARNING));
    }
    //endregion

    //region 格式化
    private static boolean addEmptyLine(List<Component> tooltip) {
        // Returns the result of List.add; every caller here ignores it.
        return tooltip.add(Component.empty());
    }

    private static SteamEngineSpec engineSpec(Block block) {
        // Returns null for any block that isn't an ISteamEngineBlock, and callers check for that
        // before reading the spec.
        return block instanceof ISteamEngineBlock engineBlock ? engineBlock.getEngineSpec() : null;
    }

    private static String stressImpact(Block block) {
        // Formats Create's stress impact with the " su" unit, e.g. an impact of 4.0 becomes "4 su"
        // and 2.5 becomes "2.5 su".
        return number(BlockStressValues.getImpact(block)) + " su";
    }

    private static String number(double value) {
        // Values within 0.0001 of a whole number print as that integer, e.g. 2.00003 becomes "2".
        // Others get one decimal place, so 2.96 becomes "3.0" because it falls outside the
        // tolerance.
        if (Math.abs(value - Math.rint(value)) < 0.0001) {
            return Long.toString((long) Math.rint(value));
        }
        // Locale.ROOT keeps a dot as the decimal separator whatever the player's locale is.
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static String percent(double value) {
        // Scales a ratio by 100 and rounds to the nearest whole number, e.g. 0.8 becomes "80%" and
        // 1.25 becomes "125%"; fractions of a percent are dropped.
        return Math.round(value * 100) + "%";
    }
    //endregion
}
