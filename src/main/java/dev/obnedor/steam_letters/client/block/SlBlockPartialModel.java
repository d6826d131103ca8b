/*
 * Holds the mod's Flywheel partial models: fixed ones created when the class initialises, a bronze
 * pipe attachment set for every attachment kind and facing, and flywheel parts for any material
 * resolved on demand. Flywheel lookups go through flywheelWheel and flywheelConnector, which
 * return the static bronze models for the built-in bronze material and otherwise create or reuse
 * one cached model per material and part. preloadFlywheel calls both for one material so its cache
 * entries exist before rendering needs them.
 */
package dev.obnedor.steam_letters.client.block;

import com.simibubi.create.content.fluids.FluidTransportBehaviour.AttachmentTypes.ComponentPartials;

import dev.obnedor.steam_letters.api.SlApis;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class SlBlockPartialModel {
    public static final PartialModel
            STEAM_HAMMER = addPartial("steam_hammer/head"),
            STEAM_BOILER_COMPONENT = addPartial("steam/sh_steam_component"),
            SPOUT_TOP = addPartial("advanced_spout/top"),
            SPOUT_MIDDLE = addPartial("advanced_spout/middle"),
            SPOUT_BOTTOM = addPartial("advanced_spout/bottom"),
            STEAM_FLYWHEEL_WHEEL = addPartial("steam/flywheel/bronze_wheel"),
            STEAM_FLYWHEEL_UPPER_ROTATING = addPartial("steam/flywheel/bronze_upper_rotating_connector"),
            STEAM_FLYWHEEL_LOWER_ROTATING = addPartial("steam/flywheel/bronze_lower_rotating_connector"),
            STEAM_FLYWHEEL_UPPER_SLIDING = addPartial("steam/flywheel/bronze_upper_sliding_connector"),
            STEAM_FLYWHEEL_LOWER_SLIDING = addPartial("steam/flywheel/bronze_lower_sliding_connector"),
            STEAM_MIXER_HEAD = addPartial("steam_mixer/head"),
            STEAM_MIXER_POLE = addPartial("steam_mixer/pole"),
            STEAM_MIXER_COGWHEEL = addPartial("steam_mixer/cogwheel");

    /**
     * Part names accepted by flywheelConnector; for non-bronze materials they also form the suffix
     * of the model path.
     */
    public static final String UPPER_ROTATING_CONNECTOR = "upper_rotating_connector";
    public static final String LOWER_ROTATING_CONNECTOR = "lower_rotating_connector";
    public static final String UPPER_SLIDING_CONNECTOR = "upper_sliding_connector";
    public static final String LOWER_SLIDING_CONNECTOR = "lower_sliding_connector";
    public static final List<String> FLYWHEEL_CONNECTOR_PARTS = List.of(
            UPPER_ROTATING_CONNECTOR,
            LOWER_ROTATING_CONNECTOR,
            UPPER_SLIDING_CONNECTOR,
            LOWER_SLIDING_CONNECTOR
    );

    /**
     * One PartialModel per material and part, keyed by key(); concurrent, since it is written from
     * the client setup thread and the render thread.
     */
    private static final Map<String, PartialModel> FLYWHEEL_PARTS = new ConcurrentHashMap<>();

    /**
     * Filled eagerly at class initialisation, giving one model for each attachment kind in each of
     * the six directions.
     */
    public static final Map<ComponentPartials, Map<Direction, PartialModel>> BRONZE_PIPE_ATTACHMENTS = buildBronzePipeAttachments();

    public static PartialModel flywheelWheel(ResourceLocation material) {
        return isBuiltinBronze(material) ? STEAM_FLYWHEEL_WHEEL : flywheelPart(material, "wheel");
    }

    /**
     * For bronze, the four known part names map to the static models; any other part name, even
     * for bronze, falls through to the cached per-material lookup.
     */
    public static PartialModel flywheelConnector(ResourceLocation material, String part) {
        if (isBuiltinBronze(material)) {
            return switch (part) {
                case UPPER_ROTATING_CONNECTOR -> STEAM_FLYWHEEL_UPPER_ROTATING;
                case LOWER_ROTATING_CONNECTOR -> STEAM_FLYWHEEL_LOWER_ROTATING;
                case UPPER_SLIDING_CONNECTOR -> STEAM_FLYWHEEL_UPPER_SLIDING;
                case LOWER_SLIDING_CONNECTOR -> STEAM_FLYWHEEL_LOWER_SLIDING;
                default -> flywheelPart(material, part);
            };
        }
        return flywheelPart(material, part);
    }

    public static void preloadFlywheel(ResourceLocation material) {
        flywheelWheel(material);
        for (String part : FLYWHEEL_CONNECTOR_PARTS) flywheelConnector(material, part);
    }

    private static boolean isBuiltinBronze(ResourceLocation material) {
        // Equality with the location from SlApis.loadResource("bronze") decides; any other
        // location uses the dynamic models.
        return SlApis.loadResource("bronze").equals(material);
    }

    private static PartialModel flywheelPart(ResourceLocation material, String part) {
        // computeIfAbsent on the concurrent map yields one model per key even when two threads ask
        // at once. Example: material example:steel with part wheel gives key example:steel_wheel
        // and model location example:block/steam/flywheel/steel_wheel.
        return FLYWHEEL_PARTS.computeIfAbsent(key(material, part),
                ignored -> PartialModel.of(ResourceLocation.fromNamespaceAndPath(
                        material.getNamespace(),
                        "block/steam/flywheel/" + material.getPath() + "_" + part)));
    }

    private static String key(ResourceLocation material, String part) {
        // The key joins namespace, path and part, so the same material path under two namespaces
        // gets separate models.
        return material.getNamespace() + ":" + material.getPath() + "_" + part;
    }

    private static Map<ComponentPartials, Map<Direction, PartialModel>> buildBronzePipeAttachments() {
        Map<ComponentPartials, Map<Direction, PartialModel>> attachments = new EnumMap<>(ComponentPartials.class);
        for (ComponentPartials part : ComponentPartials.values()) {
            Map<Direction, PartialModel> byFacing = new EnumMap<>(Direction.class);
            for (Direction direction : Direction.values()) {
                String path = "bronze_pipe/" + part.name().toLowerCase(Locale.ROOT) + "/" + direction.getName();
                byFacing.put(direction, addPartial(path));
            }
            attachments.put(part, byFacing);
        }
        return attachments;
    }

    private static PartialModel addPartial(String path) {
        // Every fixed partial lives under block/ in the location produced by SlApis.loadResource.
        return PartialModel.of(SlApis.loadResource("block/" + path));
    }

    /**
     * Calling this forces class initialisation, which creates every static partial model above;
     * client setup calls it before anything else reads them.
     */
    public static void init() {
    }
}
