/*
 * Configures a solid burner device. The constructor adds steam-production and solid-burner tags to
 * both the block and the item. createBlock builds a SteamEngineSpec whose first two suppliers are
 * fixed at zero, and whose heat and temperature suppliers take overrides when they are set. Block,
 * block entity and capability registration share the type that the parent builder sets after the
 * block is created.
 */
package dev.obnedor.steam_letters.compat.kubejs.builder;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.common.block.burner.SolidBurnerBlock;
import dev.obnedor.steam_letters.common.block.burner.SolidBurnerBlockEntity;
import dev.obnedor.steam_letters.config.common.SteamBurnerConfig;
import dev.obnedor.steam_letters.tags.SlBlockTags;
import dev.obnedor.steam_letters.tags.SlItemTags;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * 固体燃烧室构造器，可链式配置最大热量与温度。材料默认为青铜，可用 material()
 * 指定其他材料；模型按 设备目录/材料 取 block/steam/solid_burner 下的模型
 */
@SuppressWarnings("unused")
public class SolidBurnerBuilder extends BurnerDeviceBuilder<SolidBurnerBlock, SolidBurnerBlockEntity, SolidBurnerBuilder> {

    /**
     * The same tag pairs are added to the item and the block separately, since they keep separate
     * tag sets.
     */
    public SolidBurnerBuilder(ResourceLocation id) {
        super(id);
        itemTag(SlItemTags.STEAM_PRODUCTION.location());
        itemTag(SlItemTags.STEAM_SOLID_BURNER.location());
        blockTag(SlBlockTags.STEAM_PRODUCTION.location());
        blockTag(SlBlockTags.STEAM_SOLID_BURNER.location());
    }

    @Override
    protected SolidBurnerBuilder self() {
        return this;
    }

    @Override
    protected String devicePath() {
        return "block/steam/solid_burner";
    }

    /**
     * 构造燃烧室方块，未指定的属性使用默认值；容量固定为 0
     */
    @Override
    protected SolidBurnerBlock createBlock(BlockBehaviour.Properties properties) {
        // The fixed () -> 0 means a value set with capacity() is never read by this device, and
        // maxHeatOr gets 100.0 as its fallback.
        SteamEngineSpec spec = new SteamEngineSpec(
                () -> 0,
                () -> 0.0,
                maxHeatOr(() -> 100.0),
                temperatureOr(() -> SteamBurnerConfig.MAX_TEMPERATURE.get()));
        // The type is handed over as a supplier because it is built after this block.
        return new SolidBurnerBlock(properties, spec, () -> blockEntityType);
    }

    @Override
    protected SolidBurnerBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        // This reads the field that the parent builder assigns once the type is built.
        return new SolidBurnerBlockEntity(blockEntityType, pos, state);
    }

    @Override
    protected void registerCapability(RegisterCapabilitiesEvent event, BlockEntityType<SolidBurnerBlockEntity> type) {
        // This is called from the hook queued in buildBlockEntityType when
        // RegisterCapabilitiesEvent fires.
        SolidBurnerBlockEntity.registerCapabilities(event, type);
    }
}
