/*
 * Configures a solar boiler device. It tags the block and the item and builds a SteamEngineSpec
 * from capacity and production suppliers. It also replaces the default block model: when the
 * material is not the built-in bronze and no model override is set, it writes a model generated
 * from the packaged bronze template, with the material name filled into each texture path. Block,
 * block entity and capabilities share the type that the parent builder sets after the block is
 * created.
 */
package dev.obnedor.steam_letters.compat.kubejs.builder;

import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerBlock;
import dev.obnedor.steam_letters.common.block.solar_boiler.SolarBoilerBlockEntity;
import dev.obnedor.steam_letters.tags.SlBlockTags;
import dev.obnedor.steam_letters.tags.SlItemTags;
import dev.latvian.mods.kubejs.generator.KubeAssetGenerator;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * 太阳能锅炉构造器，可链式配置容量与产汽率。材料默认为青铜，可用 material() 指定
 * 其他材料；模型按 设备目录/材料 取 block/steam/solar_boiler 下的模型
 */
@SuppressWarnings("unused")
public class SolarBoilerBuilder extends BoilerDeviceBuilder<SolarBoilerBlock, SolarBoilerBlockEntity, SolarBoilerBuilder> {

    /**
     * The same tag pairs are added to the item and the block separately, since they keep separate
     * tag sets.
     */
    public SolarBoilerBuilder(ResourceLocation id) {
        super(id);
        itemTag(SlItemTags.STEAM_PRODUCTION.location());
        itemTag(SlItemTags.STEAM_SOLAR_BOILER.location());
        blockTag(SlBlockTags.STEAM_PRODUCTION.location());
        blockTag(SlBlockTags.STEAM_SOLAR_BOILER.location());
    }

    @Override
    protected SolarBoilerBuilder self() {
        return this;
    }

    @Override
    protected String devicePath() {
        return "block/steam/solar_boiler";
    }

    /**
     * 构造太阳能锅炉方块，未指定的属性使用默认值
     */
    @Override
    protected SolarBoilerBlock createBlock(BlockBehaviour.Properties properties) {
        // Capacity falls back to 10000 mB and productionOr falls back to 12.0; the third supplier
        // is fixed at 0.0.
        SteamEngineSpec spec = new SteamEngineSpec(
                capacityOr(() -> 10000),
                productionOr(() -> 12.0),
                () -> 0.0);
        // The type is passed as a supplier because it is built after this block.
        return new SolarBoilerBlock(properties, spec, () -> blockEntityType);
    }

    @Override
    protected SolarBoilerBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        // This reads the field that the parent builder assigns once the type is built.
        return new SolarBoilerBlockEntity(blockEntityType, pos, state);
    }

    @Override
    protected void registerCapability(RegisterCapabilitiesEvent event, BlockEntityType<SolarBoilerBlockEntity> type) {
        // This is called from the hook queued in buildBlockEntityType when
        // RegisterCapabilitiesEvent fires.
        SolarBoilerBlockEntity.registerCapabilities(event, type);
    }

    /**
     * 设置了自定义模型或使用内置青铜材料时不生成模型；其他材料按包内青铜模型模板生成
     */
    @Override
    protected void generateBlockModels(KubeAssetGenerator generator) {
        // Example: material mymod:steel with no override writes
        // mymod:models/block/steam/solar_boiler/steel from the bronze template.
        if (model != null || usesBuiltinModel()) {
            return;
        }
        // The path is the bronze model id, which generateModel resolves to
        // assets/steam_letters/models/block/steam/solar_boiler/bronze.json.
        generateModel(generator, baseModel(),
                "block/steam/solar_boiler/bronze", solarBoilerTextures());
    }

    /**
     * 太阳能锅炉模型的纹理定义，%s 处填入材料名
     */
    private static Map<String, String> solarBoilerTextures() {
        // Insertion order is kept, so the keys appear in the written JSON in this order; this
        // model uses a down key instead of the default bottom.
        Map<String, String> textures = new LinkedHashMap<>();
        textures.put("particle", "block/steam/solar_boiler/%s/side");
        textures.put("side", "block/steam/solar_boiler/%s/side");
        textures.put("top", "block/steam/solar_boiler/%s/top");
        textures.put("down", "block/steam/solar_boiler/%s/down");
        return textures;
    }
}
