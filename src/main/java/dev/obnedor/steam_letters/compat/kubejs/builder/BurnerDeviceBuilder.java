package dev.obnedor.steam_letters.compat.kubejs.builder;

import com.google.gson.JsonObject;

import dev.obnedor.steam_letters.common.block.burner.AbstractBurnerBlock;
import dev.latvian.mods.kubejs.generator.KubeAssetGenerator;
import dev.latvian.mods.kubejs.typings.Info;

import java.util.function.DoubleSupplier;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Shared configuration + asset generation for horizontal burner devices
 * (solid + fluid): off/lit models share one blockstate via the {@code lit}
 * and {@code facing} properties, and textures are {@code down, top, side,
 * off, on}.
 */
public abstract class BurnerDeviceBuilder<B extends Block, E extends BlockEntity, SELF extends DeviceBuilder<B, E, SELF>>
        extends DeviceBuilder<B, E, SELF> {
    /**
     * Both stay null until a script sets them, and maxHeatOr or temperatureOr then supply the
     * fallback.
     */
    protected Double maxHeat;
    protected Double temperature;

    protected BurnerDeviceBuilder(ResourceLocation id) {
        super(id);
    }

    @Info("Maximum heat")
    public SELF maxHeat(double maxHeat) {
        this.maxHeat = maxHeat;
        return self();
    }

    protected DoubleSupplier maxHeatOr(DoubleSupplier fallback) {
        return maxHeat == null ? fallback : maxHeat::doubleValue;
    }

    @Info("Maximum temperature")
    public SELF temperature(double temperature) {
        this.temperature = temperature;
        return self();
    }

    protected DoubleSupplier temperatureOr(DoubleSupplier fallback) {
        return temperature == null ? fallback : temperature::doubleValue;
    }

    // one blockstate, off/on via `lit`, orientation via `facing`
    @Override
    protected void generateBlockState(KubeAssetGenerator generator) {
        String off = modelId(baseModel());
        // This "_lit" suffix must match the model name written in generateBlockModels.
        String on = modelId(baseModel() + "_lit");
        String facing = AbstractBurnerBlock.FACING.getName();
        String lit = AbstractBurnerBlock.LIT.getName();

        JsonObject variants = new JsonObject();

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            // The orientable model's front faces north, so north gives 0 and gets no "y" entry,
            // while east, south and west rotate by 90, 180 and 270.
            int y = (int) direction.getOpposite().toYRot();

            // Four facings times two lit values gives eight variants. The keys name only facing
            // and lit, so they match the block states only while those are its only properties.
            for (boolean isLit : new boolean[]{false, true}) {
                JsonObject variant = new JsonObject();
                variant.addProperty("model", isLit ? on : off);

                if (y != 0) variant.addProperty("y", y);

                // For example "facing=north,lit=true".
                String key = facing + "=" + direction.getName() + "," + lit + "=" + isLit;

                variants.add(key, variant);
            }
        }

        writeBlockState(generator, variants);
    }

    // two orientable models: off (base) and on (base_lit)
    @Override
    protected void generateBlockModels(KubeAssetGenerator generator) {
        generator.json(modelLocation(baseModel()), createOrientableModel(baseModel(), "off"));

        generator.json(modelLocation(baseModel() + "_lit"), createOrientableModel(baseModel(), "on"));
    }

    /**
     * Only the front texture changes between the off and on models. The bottom uses the "down"
     * texture.
     */
    protected JsonObject createOrientableModel(String path, String front) {
        JsonObject textures = new JsonObject();
        textures.addProperty("particle", textureId(path, "side"));
        textures.addProperty("bottom", textureId(path, "down"));
        textures.addProperty("top", textureId(path, "top"));
        textures.addProperty("side", textureId(path, "side"));
        textures.addProperty("front", textureId(path, front));

        JsonObject model = new JsonObject();
        model.addProperty("parent", "minecraft:block/orientable_with_bottom");
        model.add("textures", textures);

        return model;
    }
}
