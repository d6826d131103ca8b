/*
 * Defines a KubeJS builder that registers a steam engine block and, through a nested builder, a
 * paired flywheel block whose id is derived from the engine id. The constructor creates the
 * flywheel builder and gives each half its item and block tags. Appearance changes on the engine
 * are copied to the flywheel. createAdditionalObjects registers the flywheel block and its extra
 * objects, once each. Each half builds its own block, block entity, blockstate variants and block
 * models, and skips generated models when a custom or built-in model is in use.
 */
package dev.obnedor.steam_letters.compat.kubejs.builder;

import com.google.gson.JsonObject;

import dev.obnedor.steam_letters.api.machine.SteamEngineDriveSpec;
import dev.obnedor.steam_letters.api.machine.SteamFlywheelSpec;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlock;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlockEntity;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlock;
import dev.obnedor.steam_letters.common.block.flywheel.SteamFlywheelBlockEntity;
import dev.obnedor.steam_letters.tags.SlBlockTags;
import dev.obnedor.steam_letters.tags.SlItemTags;
import dev.latvian.mods.kubejs.generator.KubeAssetGenerator;
import dev.latvian.mods.kubejs.registry.AdditionalObjectRegistry;
import dev.latvian.mods.kubejs.typings.Info;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * KubeJS builder for steam engines, bundling the engine block with an
 * auto-registered matching flywheel block.
 * <p>
 * The flywheel is auto-registered alongside the engine as
 * {@code {id-minus-_steam_engine}_steam_flywheel}.
 */
public class SteamEngineDeviceBuilder extends DeviceBuilder<SteamEngineBlock, SteamEngineBlockEntity, SteamEngineDeviceBuilder> {
    /**
     * Matched at the end of an id path to decide whether the id already names an engine; appended
     * when it does not.
     */
    public static final String ENGINE_SUFFIX = "_steam_engine";
    public static final String FLYWHEEL_SUFFIX = "_steam_flywheel";

    /**
     * Nested builder for the flywheel half; it is created with the engine and registered from
     * createAdditionalObjects.
     */
    private final FlywheelBuilder flywheel;
    /**
     * Guards that keep createAdditionalObjects idempotent, so each half's registration runs at
     * most once even if the method is called again.
     */
    private boolean engineObjectsCreated;
    private boolean flywheelObjectsCreated;

    public SteamEngineDeviceBuilder(ResourceLocation id) {
        super(id);
        // The flywheel id is derived once, at construction, from the engine id.
        this.flywheel = new FlywheelBuilder(flywheelId(id));
        itemTag(SlItemTags.STEAM_ENGINE.location());
        flywheel.itemTag(SlItemTags.STEAM_FLYWHEEL.location());
        blockTag(SlBlockTags.STEAM_ENGINE.location());
        flywheel.blockTag(SlBlockTags.STEAM_FLYWHEEL.location());
    }

    /**
     * Strips a trailing _steam_engine and then appends _steam_flywheel, so bronze_steam_engine and
     * bronze both give bronze_steam_flywheel. Because of the strict length check, a path that is
     * exactly _steam_engine is not stripped and gives _steam_engine_steam_flywheel.
     */
    private static ResourceLocation flywheelId(ResourceLocation id) {
        String path = id.getPath();
        if (ENGINE_SUFFIX.length() < path.length() && path.endsWith(ENGINE_SUFFIX)) {
            path = path.substring(0, path.length() - ENGINE_SUFFIX.length());
        }
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), path + FLYWHEEL_SUFFIX);
    }

    /**
     * {@code steam_letters:bronze} maps to a device {@code steam_letters:bronze_steam_engine}.
     */
    public static ResourceLocation engineIdOf(ResourceLocation id) {
        String path = id.getPath();
        // Uses the same strict length test as flywheelId, so bronze_steam_engine is returned
        // unchanged, while a bare _steam_engine path still gets the suffix and becomes
        // _steam_engine_steam_engine.
        if (ENGINE_SUFFIX.length() < path.length() && path.endsWith(ENGINE_SUFFIX)) {
            return id;
        }
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), path + ENGINE_SUFFIX);
    }

    @Override
    protected SteamEngineDeviceBuilder self() {
        return this;
    }

    @Override
    protected void onAppearanceChanged() {
        // Keeps the flywheel's material and model equal to the engine's whenever the engine's
        // appearance changes, so both halves look alike.
        flywheel.material = material;
        flywheel.model = model;
    }

    @Override
    protected String devicePath() {
        return "block/steam/engine";
    }

    @Override
    protected SteamEngineBlock createBlock(BlockBehaviour.Properties properties) {
        // The block entity type is passed as a supplier that reads the field when it is called, so
        // the block can be built before blockEntityType is assigned.
        return new SteamEngineBlock(properties, driveSpec(), () -> blockEntityType);
    }

    /**
     * Reads the builder's strength, speed, consumption, capacity and material at the moment the
     * block is created. Capacity goes through capacityOr with a fallback supplier of 0.
     */
    private SteamEngineDriveSpec driveSpec() {
        return SteamEngineDriveSpec.of(builder -> builder
                .strength(strength)
                .speed(speed)
                .consumption(consumption)
                .capacity(capacityOr(() -> 0))
                .material(material));
    }

    @Override
    protected SteamEngineBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return new SteamEngineBlockEntity(blockEntityType, pos, state);
    }

    @Override
    protected void registerCapability(RegisterCapabilitiesEvent event, BlockEntityType<SteamEngineBlockEntity> type) {
        SteamEngineBlockEntity.registerCapabilities(event, type);
    }

    @Override
    protected void generateBlockState(KubeAssetGenerator generator) {
        JsonObject variants = new JsonObject();
        // Writes eight variants, four horizontal facings times lit false and true. Both lit states
        // point at the same base model, so only the y rotation varies: south (yaw 0) gives 180 and
        // west (yaw 90) gives 270.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            for (boolean lit : new boolean[]{false, true}) {
                JsonObject variant = new JsonObject();
                variant.addProperty("model", modelId(baseModel()));
                variant.addProperty("y", (int) direction.toYRot() + 180);
                variants.add("facing=" + direction.getSerializedName() + ",lit=" + lit, variant);
            }
        }
        writeBlockState(generator, variants);
    }

    @Override
    protected void generateBlockModels(KubeAssetGenerator generator) {
        // A model supplied by the script, or a built-in model, needs no generated JSON, so nothing
        // is written.
        if (model != null || usesBuiltinModel()) {
            return;
        }
        // The block model and the item model are both built from the bronze templates, using the
        // engine texture map.
        generateModel(generator, baseModel(), "block/steam/engine/bronze", engineTextures());
        generateModel(generator, baseModel() + "_item", "block/steam/engine/bronze_item", engineTextures());
    }

    @Override
    protected String itemModel() {
        return baseModel() + "_item";
    }

    /**
     * Each texture entry holds a %s pattern rather than a final path, and generateModel receives
     * that pattern. LinkedHashMap keeps the entries in insertion order.
     */
    private static Map<String, String> engineTextures() {
        Map<String, String> textures = new LinkedHashMap<>();
        textures.put("1_1", "block/steam/engine/%s_cylinder");
        textures.put("particle", "block/steam/engine/%s_cylinder");
        return textures;
    }

    @Override
    public void createAdditionalObjects(AdditionalObjectRegistry registry) {
        // Engine objects are created first through the superclass. The flywheel block is then
        // added to the block registry and its own extra objects are created. The flags stop a
        // repeated call from adding either half twice.
        if (!engineObjectsCreated) {
            engineObjectsCreated = true;
            super.createAdditionalObjects(registry);
        }
        if (!flywheelObjectsCreated) {
            flywheelObjectsCreated = true;
            registry.add(Registries.BLOCK, flywheel);
            flywheel.createAdditionalObjects(registry);
        }
    }

    /**
     * These setters store into inherited fields that driveSpec reads later, and return this so
     * calls can be chained.
     */
    @Info("Flywheel stress capacity (SU). Defaults to 16384")
    public SteamEngineDeviceBuilder strength(double strength) {
        this.strength = strength;
        return this;
    }

    @Info("Flywheel rotation speed (RPM). Defaults to 32")
    public SteamEngineDeviceBuilder speed(double speed) {
        this.speed = speed;
        return this;
    }

    @Info("Steam consumption at full load (mB/tick). When omitted the engine class default is used")
    public SteamEngineDeviceBuilder consumption(double consumption) {
        this.consumption = consumption;
        return this;
    }

    /**
     * Flywheel half of a steam engine: registered as its own block with a
     * {@link SteamFlywheelBlockEntity}-typed block entity. Its builder shares
     * the engine's material/model, while its textures stay separate from the
     * engine's.
     */
    private static class FlywheelBuilder extends DeviceBuilder<SteamFlywheelBlock, SteamFlywheelBlockEntity, FlywheelBuilder> {
        private FlywheelBuilder(ResourceLocation id) {
            super(id);
        }

        @Override
        protected FlywheelBuilder self() {
            return this;
        }

        @Override
        protected String devicePath() {
            return "block/steam/flywheel";
        }

        @Override
        protected SteamFlywheelBlock createBlock(BlockBehaviour.Properties properties) {
            // The flywheel spec carries the shared material and a supplier for the block entity
            // type that reads the field when called, as the engine block does.
            return new SteamFlywheelBlock(properties, new SteamFlywheelSpec(material, () -> blockEntityType));
        }

        @Override
        protected BlockEntityType<SteamFlywheelBlockEntity> buildBlockEntityType() {
            // Each type built here is added to the static SteamFlywheelBlockEntity.DYNAMIC_TYPES
            // collection after the superclass creates it.
            BlockEntityType<SteamFlywheelBlockEntity> created = super.buildBlockEntityType();
            SteamFlywheelBlockEntity.DYNAMIC_TYPES.add(created);
            return created;
        }

        @Override
        protected SteamFlywheelBlockEntity createBlockEntity(BlockPos pos, BlockState state) {
            return new SteamFlywheelBlockEntity(blockEntityType, pos, state);
        }

        @Override
        protected void generateBlockState(KubeAssetGenerator generator) {
            // Each facing/connection pair points at the matching casing model.
            JsonObject variants = new JsonObject();
            // Twelve variants, four facings times three connection values. The rotation is the
            // facing yaw plus 90, so south gives 90 and west gives 180, a quarter turn off the
            // engine's plus 180.
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                for (String connection : new String[]{"none", "left", "right"}) {
                    JsonObject variant = new JsonObject();
                    variant.addProperty("model", modelId(baseModel() + "_casing_" + connection));
                    variant.addProperty("y", (int) direction.toYRot() + 90);
                    variants.add("facing=" + direction.getSerializedName() + ",connection=" + connection, variant);
                }
            }
            writeBlockState(generator, variants);
        }

        @Override
        protected void generateBlockModels(KubeAssetGenerator generator) {
            if (model != null || usesBuiltinModel()) {
                return;
            }
            // Generates nine models from the bronze templates: three casings matching the
            // blockstate connection values, the wheel, four connector parts and the item model.
            for (String connection : new String[]{"none", "left", "right"}) {
                generateModel(generator, baseModel() + "_casing_" + connection, "block/steam/flywheel/bronze_casing_" + connection, flywheelTextures());
            }
            generateModel(generator, baseModel() + "_wheel", "block/steam/flywheel/bronze_wheel", flywheelTextures());
            for (String part : new String[]{"upper_rotating_connector", "lower_rotating_connector", "upper_sliding_connector", "lower_sliding_connector"}) {
                generateModel(generator, baseModel() + "_" + part, "block/steam/flywheel/bronze_" + part, flywheelTextures());
            }
            generateModel(generator, baseModel() + "_item", "block/steam/flywheel/bronze_item", flywheelTextures());
        }

        @Override
        protected String itemModel() {
            return baseModel() + "_item";
        }

        /**
         * Uses the same pattern form as the engine textures, but points at the wheel texture under
         * the flywheel path.
         */
        private static Map<String, String> flywheelTextures() {
            Map<String, String> textures = new LinkedHashMap<>();
            textures.put("0", "block/steam/flywheel/%s_wheel");
            textures.put("particle", "block/steam/flywheel/%s_wheel");
            return textures;
        }
    }
}
