/*
 * Configures a fluid burner device. The constructor adds steam-production and fluid-burner tags to
 * both the block and the item. createBlock then packs capacity, heat and temperature suppliers
 * into a SteamEngineSpec. The block, its block entities and its capability registration all use
 * the type that the parent builder builds after the block exists.
 */
package dev.obnedor.steam_letters.compat.kubejs.builder;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.common.block.burner.FluidBurnerBlock;
import dev.obnedor.steam_letters.common.block.burner.FluidBurnerBlockEntity;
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
 * 流体燃烧室构造器，可链式配置容量、最大热量与温度。材料默认为青铜，可用 material()
 * 指定其他材料；模型按 设备目录/材料 取 block/steam/fluid_burner 下的模型
 */
@SuppressWarnings("unused")
public class FluidBurnerBuilder extends BurnerDeviceBuilder<FluidBurnerBlock, FluidBurnerBlockEntity, FluidBurnerBuilder> {

    /**
     * Block and item tags go to separate sets, so each tag pair is added twice, once per side.
     */
    public FluidBurnerBuilder(ResourceLocation id) {
        super(id);
        itemTag(SlItemTags.STEAM_PRODUCTION.location());
        itemTag(SlItemTags.STEAM_FLUID_BURNER.location());
        blockTag(SlBlockTags.STEAM_PRODUCTION.location());
        blockTag(SlBlockTags.STEAM_FLUID_BURNER.location());
    }

    @Override
    protected FluidBurnerBuilder self() {
        return this;
    }

    @Override
    protected String devicePath() {
        return "block/steam/fluid_burner";
    }

    /**
     * 构造燃烧室方块，未指定的属性使用默认值，温度默认取配置中的最大温度
     */
    @Override
    protected FluidBurnerBlock createBlock(BlockBehaviour.Properties properties) {
        // Capacity falls back to 1000 mB unless capacity() was set, and the temperature fallback
        // reads the config each time the supplier runs rather than when the block is built.
        SteamEngineSpec spec = new SteamEngineSpec(
                capacityOr(() -> 1000),
                () -> 0.0,
                maxHeatOr(() -> 100.0),
                temperatureOr(() -> SteamBurnerConfig.MAX_TEMPERATURE.get()));
        // The type is passed as a supplier because it is only built after this block.
        return new FluidBurnerBlock(properties, spec, () -> blockEntityType);
    }

    @Override
    protected FluidBurnerBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        // This reads the field, which buildBlockEntityType assigns as soon as the type is built,
        // before the type can create any entity.
        return new FluidBurnerBlockEntity(blockEntityType, pos, state);
    }

    @Override
    protected void registerCapability(RegisterCapabilitiesEvent event, BlockEntityType<FluidBurnerBlockEntity> type) {
        // This runs during RegisterCapabilitiesEvent, through the hook queued when the type was
        // built.
        FluidBurnerBlockEntity.registerCapabilities(event, type);
    }
}
