/*
 * Runs a boiler whose output is scaled by a light-based efficiency, and reports its state through
 * goggle tooltips. The efficiency comes from open sky above the block or, failing that, from
 * nearby block light, times a weather multiplier. It is cached on each lazyTick and handed to the
 * base class through getCurrentEfficiency. On the server, lazyTick also resends tank amounts to
 * clients, but only when they change. On the client, tick advances two SolarBoilerSmoothFluid
 * animators, whose levels and fluids the renderer reads through the getRendered methods.
 */
package dev.obnedor.steam_letters.common.block.solar_boiler;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.client.lang.SlLang;
import dev.obnedor.steam_letters.common.block.boiler.AbstractBoilerBlockEntity;
import dev.obnedor.steam_letters.common.block.boiler.BoilerLightSource;
import dev.obnedor.steam_letters.config.common.SolarBoilerConfig;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

public class SolarBoilerBlockEntity extends AbstractBoilerBlockEntity implements IHaveGoggleInformation {

    public static final int DEFAULT_CAPACITY = 10000;
    public static final double DEFAULT_PRODUCTION = 12;

    private static final int SKY_CHECK_HEIGHT = 16;

    private final SolarBoilerSmoothFluid water;
    private final SolarBoilerSmoothFluid steam;

    /**
     * A value of -1 means not yet computed, so getCurrentEfficiency computes it on demand if it is
     * read before the first lazyTick.
     */
    private double cachedEfficiency = -1;

    // 上次同步给客户端的液量，变化时才重新发送
    private int syncedInput = -1;
    /**
     * Tank amounts are never negative, so a value of -1 never matches and the first server
     * lazyTick always sends.
     */
    private int syncedOutput = -1;

    public SolarBoilerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // The animators wrap the base class's own tanks, so each client tick reads whatever
        // contents were last synced.
        this.water = new SolarBoilerSmoothFluid(getInputTank());
        this.steam = new SolarBoilerSmoothFluid(getOutputTank());
    }

    @Override
    public void tick() {
        super.tick();
        // 客户端每 tick 推进液位动画
        if (level != null && level.isClientSide()) {
            water.tick();
            steam.tick();
        }
    }

    public float getRenderedWaterLevel(float partialTick) {
        return water.getLevel(partialTick);
    }

    public float getRenderedSteamLevel(float partialTick) {
        return steam.getLevel(partialTick);
    }

    public FluidStack getRenderedWater() {
        return water.getRendered();
    }

    public FluidStack getRenderedSteam() {
        return steam.getRendered();
    }

    @Override
    public void lazyTick() {
        super.lazyTick();
        // Efficiency is refreshed only here, so the base class works with a value that lags light
        // and weather changes by up to one lazy interval.
        cachedEfficiency = computeEfficiency();
        syncFluidsToClient();
    }

    private void syncFluidsToClient() {
        if (level == null || level.isClientSide) return;

        int in = getInputTank().getFluidAmount();
        int out = getOutputTank().getFluidAmount();
        // If neither amount moved since the last send, skip sendData to avoid a packet every lazy
        // tick.
        if (in == syncedInput && out == syncedOutput) return;

        syncedInput = in;
        syncedOutput = out;
        sendData();
    }

    @Override
    protected double getCurrentEfficiency() {
        if (level == null) return 0;
        // This covers a read that arrives before any lazyTick has filled the cache.
        if (cachedEfficiency < 0) {
            cachedEfficiency = computeEfficiency();
        }
        return cachedEfficiency;
    }

    @Override
    protected boolean isSuperheated() {
        return false;
    }

    // ====== 效率计算 ======

    private double computeEfficiency() {
        if (level == null) return 0;

        BlockPos above = worldPosition.above();

        // Sky access is checked first, so a sky-lit boiler never uses the artificial rate, even
        // when a lamp is nearby. For example, with a sunlight efficiency of 1.0 and a rain
        // multiplier of 0.5, the result is 0.5.
        if (hasSkyAccess(above)) {
            return SolarBoilerConfig.getSunlightEfficiency() * getWeatherMultiplier(above);
        }
        if (hasArtificialLight(above)) {
            return SolarBoilerConfig.getArtificialLightEfficiency() * getWeatherMultiplier(above);
        }
        return 0;
    }

    private boolean hasSkyAccess(BlockPos above) {
        // A dimension type without sky light, or a level the config rejects, never counts as
        // sunlit.
        if (!level.dimensionType().hasSkyLight()) return false;
        if (!SolarBoilerConfig.isSkyLightUsable(level)) return false;

        // The scan starts at the block directly above (i = 0) and covers up to 16 blocks. Reaching
        // build height counts as open sky. An unloaded position, or any block that does not let
        // skylight down, counts as covered.
        for (int i = 0; i < SKY_CHECK_HEIGHT; i++) {
            BlockPos pos = above.above(i);
            if (pos.getY() >= level.getMaxBuildHeight()) break;
            if (!level.isLoaded(pos)) return false;
            if (!level.getBlockState(pos).propagatesSkylightDown(level, pos)) return false;
        }
        return true;
    }

    private boolean hasArtificialLight(BlockPos above) {
        // Only the BLOCK light layer is read, so daylight cannot pass as artificial light. The
        // brighter of the boiler's own cell and the cell above is used. For example, with a
        // threshold of 12, a light of 14 passes and a light of 11 fails.
        int lightAt = Math.max(
            level.getBrightness(LightLayer.BLOCK, worldPosition),
            level.getBrightness(LightLayer.BLOCK, above)
        );
        return lightAt >= SolarBoilerConfig.getArtificialLightThreshold();
    }

    private double getWeatherMultiplier(BlockPos pos) {
        // The End ignores weather and always uses a multiplier of 1.
        if (level.dimension().equals(Level.END)) return 1;
        return SolarBoilerConfig.getWeatherMultiplier(level, pos);
    }

    // ====== 状态查询 ======

    public BoilerLightSource getLightSource() {
        if (level == null) return BoilerLightSource.NONE;

        BlockPos above = worldPosition.above();
        boolean sky = hasSkyAccess(above);
        boolean artificial = !sky && hasArtificialLight(above);

        if (!sky && !artificial) return BoilerLightSource.NONE;

        // 末地天气统一按晴天
        if (level.dimension().equals(Level.END)) {
            return sky ? BoilerLightSource.SUNLIGHT : BoilerLightSource.ARTIFICIAL_LIGHT;
        }

        // Thunder is reported when the level is thundering and it is raining either at the block
        // above or anywhere in the level. Rain alone needs rain at that position.
        if (level.isThundering() && (level.isRainingAt(above) || level.isRaining())) {
            return BoilerLightSource.THUNDER;
        }
        if (level.isRainingAt(above)) {
            return BoilerLightSource.RAIN;
        }
        if (sky) {
            return BoilerLightSource.SUNLIGHT;
        }
        return BoilerLightSource.ARTIFICIAL_LIGHT;
    }

    // ====== 护目镜提示 ======

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        SlLang.translate(SlTranKeys.GOGGLE_SOLAR_BOILER)
            .style(ChatFormatting.GRAY)
            .forGoggles(tooltip);

        // Computed fresh instead of read from the cache, so the tooltip shows current conditions
        // between lazy ticks.
        double efficiency = computeEfficiency();
        double fullOutput = spec.getProduction();
        boolean lit = efficiency > 0 && fullOutput > 0;
        boolean hasWater = !getInputTank().getFluid().isEmpty();
        boolean hasOutputRoom = getOutputTank().getFluidAmount() < getOutputTank().getCapacity();
        // Production is shown as working only when there is light, some input fluid and free
        // output space.
        boolean working = lit && hasWater && hasOutputRoom;

        // Idle (red) is the default. That covers no light, and also a full output tank while lit.
        // The yellow no-water status needs light but an empty input.
        String statusKey = SlTranKeys.GOGGLE_SOLAR_BOILER_IDLE;
        ChatFormatting statusColor = ChatFormatting.RED;
        if (working) {
            statusKey = SlTranKeys.GOGGLE_SOLAR_BOILER_WORKING;
            statusColor = ChatFormatting.GREEN;
        } else if (lit && !hasWater) {
            statusKey = SlTranKeys.GOGGLE_SOLAR_BOILER_NO_WATER;
            statusColor = ChatFormatting.YELLOW;
        }
        SlLang.translate(statusKey)
            .style(statusColor)
            .style(ChatFormatting.BOLD)
            .forGoggles(tooltip, 1);

        BoilerLightSource source = getLightSource();
        SlLang.translate(lightSourceKey(source))
            .style(lightSourceColor(source))
            .forGoggles(tooltip, 1);

        // For example, a production of 12 with an efficiency of 0.5 displays as "6.0 mB/t". When
        // not working, it shows 0.0.
        double production = working ? fullOutput * efficiency : 0;
        SlLang.translate(SlTranKeys.GOGGLE_SOLAR_BOILER_PRODUCTION)
            .style(ChatFormatting.GRAY)
            .text(ChatFormatting.DARK_GRAY, ": ")
            .add(Component.literal(String.format(Locale.ROOT, "%.1f", production) + " mB/t")
                .withStyle(working ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY))
            .forGoggles(tooltip, 1);

        // The efficiency is shown as a whole percent; 0.5 shows as "50%".
        SlLang.translate(SlTranKeys.GOGGLE_SOLAR_BOILER_RATE)
            .style(ChatFormatting.GRAY)
            .text(ChatFormatting.DARK_GRAY, ": ")
            .add(Component.literal(String.format(Locale.ROOT, "%.0f%%", working ? efficiency * 100 : 0))
                .withStyle(working ? ChatFormatting.AQUA : ChatFormatting.DARK_GRAY))
            .forGoggles(tooltip, 1);

        return true;
    }

    private static String lightSourceKey(BoilerLightSource source) {
        // The switch expression must cover every enum constant, so adding a BoilerLightSource
        // value without a case here fails to compile.
        return switch (source) {
            case SUNLIGHT -> SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_SUNLIGHT;
            case RAIN -> SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_RAIN;
            case THUNDER -> SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_THUNDER;
            case ARTIFICIAL_LIGHT -> SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_ARTIFICIAL;
            case NONE -> SlTranKeys.GOGGLE_SOLAR_BOILER_LIGHT_NONE;
        };
    }

    private static ChatFormatting lightSourceColor(BoilerLightSource source) {
        return switch (source) {
            case SUNLIGHT -> ChatFormatting.AQUA;
            case RAIN, THUNDER, ARTIFICIAL_LIGHT -> ChatFormatting.YELLOW;
            case NONE -> ChatFormatting.RED;
        };
    }
}
