/*
 * Defines script-made steam boilers. The constructor adds the steam production and boiler tags to
 * both the item and the block, and createBlock builds a SteamEngineSpec from script values or
 * defaults. The block entity type built for each boiler is recorded in
 * SteamBoilerBlockEntity.DYNAMIC_TYPES. Asset generation points every block state at one model.
 * Unless a custom model is set, it also adds the boiler's connected textures to a static set
 * shared by all boilers, then writes the whole block atlas again from that set.
 */
package dev.obnedor.steam_letters.compat.kubejs.builder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.machine.SteamEngineSpec;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlock;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlockEntity;
import dev.obnedor.steam_letters.config.common.SteamBurnerConfig;
import dev.obnedor.steam_letters.tags.SlBlockTags;
import dev.obnedor.steam_letters.tags.SlItemTags;
import dev.latvian.mods.kubejs.generator.KubeAssetGenerator;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.DoubleSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Builder for steam boiler blocks, registered under the {@code boiler} type.
 * <p>
 * Without a custom model, textures are looked up under
 * {@code block/steam/boiler/<material>}, and the connected textures of every
 * boiler are added to the block atlas.
 */
public class BoilerBuilder extends BoilerDeviceBuilder<SteamBoilerBlock, SteamBoilerBlockEntity, BoilerBuilder> {
    /**
     * This set is static and insertion-ordered, so it accumulates across every BoilerBuilder
     * instance. The bronze pair stays first, and a texture that is added again is ignored, so two
     * boilers with the same material produce no duplicate atlas source.
     */
    private static final Set<ResourceLocation> ATLAS_TEXTURES = new LinkedHashSet<>(List.of(
            SlApis.loadResource("block/steam/boiler/bronze/connected"),
            SlApis.loadResource("block/steam/boiler/bronze/connected_top")
    ));

    public BoilerBuilder(ResourceLocation id) {
        super(id);

        itemTag(SlItemTags.STEAM_PRODUCTION.location());
        itemTag(SlItemTags.STEAM_BOILER.location());
        blockTag(SlBlockTags.STEAM_PRODUCTION.location());
        blockTag(SlBlockTags.STEAM_BOILER.location());
    }

    @Override
    protected BoilerBuilder self() {
        return this;
    }

    @Override
    protected String devicePath() {
        return "block/steam/boiler";
    }

    @Override
    protected SteamBoilerBlock createBlock(BlockBehaviour.Properties props) {
        // Kept in a variable so the large-production fallback is the same supplier. With
        // production(20) and no largeProduction, both rates return 20; with neither set, both
        // return 12.
        DoubleSupplier prod = productionOr(() -> 12);

        // The last supplier reads the maximum temperature from the config each time it is called,
        // not once when the block is built.
        SteamEngineSpec spec = new SteamEngineSpec(
                capacityOr(() -> 10000),
                prod,
                largeProductionOr(prod),
                () -> 0D,
                () -> SteamBurnerConfig.MAX_TEMPERATURE.get()
        );

        // The lambda reads the blockEntityType field only when called, so the block can be
        // constructed before its block entity type is built and assigned.
        return new SteamBoilerBlock(props, spec, () -> blockEntityType, textureDirectory());
    }

    // null for model("...") opt-out; otherwise the standard textured path
    private ResourceLocation textureDirectory() {
        // A custom model means there is no texture directory, so generateAssets adds no connected
        // textures for this boiler.
        if (model != null) return null;
        // For example, the material steam_letters:bronze gives
        // steam_letters:block/steam/boiler/bronze.
        return ResourceLocation.fromNamespaceAndPath(material.getNamespace(), devicePath() + "/" + material.getPath());
    }

    @Override
    protected SteamBoilerBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new SteamBoilerBlockEntity(blockEntityType, pos, state);
    }

    @Override
    protected BlockEntityType<SteamBoilerBlockEntity> buildBlockEntityType() {
        BlockEntityType<SteamBoilerBlockEntity> type = super.buildBlockEntityType();

        // remember the dynamically built type
        SteamBoilerBlockEntity.DYNAMIC_TYPES.add(type);

        return type;
    }

    @Override
    protected void registerCapability(RegisterCapabilitiesEvent event, BlockEntityType<SteamBoilerBlockEntity> blockEntityType) {
        SteamBoilerBlockEntity.registerCapabilities(event, blockEntityType);
    }

    @Override
    public void generateAssets(KubeAssetGenerator generator) {
        super.generateAssets(generator);

        ResourceLocation dir = textureDirectory();

        if (dir != null) {
            // For that bronze example, both entries equal the two preset ones, so the set stays
            // the same size.
            ATLAS_TEXTURES.add(ResourceLocation.fromNamespaceAndPath(dir.getNamespace(), dir.getPath() + "/connected"));
            ATLAS_TEXTURES.add(ResourceLocation.fromNamespaceAndPath(dir.getNamespace(), dir.getPath() + "/connected_top"));
        }

        // Every boiler rewrites the whole atlas, so each write holds the textures of every boiler
        // that has generated assets up to that point.
        writeAtlas(generator);
    }

    private static void writeAtlas(KubeAssetGenerator generator) {
        JsonArray sources = new JsonArray();

        JsonObject fluid = new JsonObject();
        fluid.addProperty("type", "minecraft:directory");
        fluid.addProperty("prefix", "fluid/");
        fluid.addProperty("source", "fluid");
        sources.add(fluid);

        for (ResourceLocation texture : ATLAS_TEXTURES) {
            JsonObject source = new JsonObject();
            source.addProperty("type", "minecraft:single");
            // toString gives the namespace:path form that the resource field holds.
            source.addProperty("resource", texture.toString());
            sources.add(source);
        }

        JsonObject atlas = new JsonObject();
        atlas.add("sources", sources);

        generator.json(
                // atlas output path under the minecraft namespace
                ResourceLocation.fromNamespaceAndPath("minecraft", "atlases/blocks"),
                atlas
        );
    }

    @Override
    protected void generateBlockState(KubeAssetGenerator generator) {
        JsonObject modelRef = new JsonObject();
        modelRef.addProperty("model", modelId(baseModel()));

        JsonObject variants = new JsonObject();

        // Every possible state, whatever its property values, maps to the same unrotated base
        // model.
        for (BlockState state : block.getStateDefinition().getPossibleStates()) {
            variants.add(stateKey(state), modelRef);
        }

        writeBlockState(generator, variants);
    }

    private static String stateKey(BlockState state) {
        StringBuilder key = new StringBuilder();

        for (Property<?> property : state.getProperties()) {
            // A comma goes only between pairs, so two properties give a key like a=x,b=y, in the
            // order getProperties returns them.
            if (!key.isEmpty()) key.append(',');

            key.append(property.getName()).append('=').append(valueName(state, property));
        }

        return key.toString();
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
        // The generic method binds the wildcard to T so the value from getValue can be passed back
        // to getName, which returns the value's serialized name.
        return property.getName(state.getValue(property));
    }
}
