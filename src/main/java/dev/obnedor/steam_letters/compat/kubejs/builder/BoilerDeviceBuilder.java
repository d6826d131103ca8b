/*
 * Shared base for boiler-style devices. It stores optional production rates set from scripts and
 * hands them to subclasses as suppliers that fall back to defaults. It also writes a single
 * cube_bottom_top block model, while the block, block entity and remaining asset steps come from
 * subclasses and DeviceBuilder.
 */
package dev.obnedor.steam_letters.compat.kubejs.builder;

import com.google.gson.JsonObject;

import dev.latvian.mods.kubejs.generator.KubeAssetGenerator;
import dev.latvian.mods.kubejs.typings.Info;

import java.util.function.DoubleSupplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Shared configuration + asset generation for block-boiler devices.
 * Subclasses implement {@link #createBlock} and
 * {@link #createBlockEntity} with their concrete block + block entity
 * classes.
 */
public abstract class BoilerDeviceBuilder<B extends Block, E extends BlockEntity, SELF extends DeviceBuilder<B, E, SELF>>
        extends DeviceBuilder<B, E, SELF> {
    /**
     * Boxed so that null marks a rate the script never set, which productionOr and
     * largeProductionOr replace with the caller's fallback.
     */
    protected Double production;
    protected Double largeProduction;

    protected BoilerDeviceBuilder(ResourceLocation id) {
        super(id);
    }

    @Info(value = "Base steam output per tick at 100% efficiency (mB/tick)")
    public SELF production(double production) {
        this.production = production;
        return self();
    }

    @Info(value = "Steam output per level when assembled as a multiblock (mB/tick). Defaults to production")
    public SELF largeProduction(double largeProduction) {
        this.largeProduction = largeProduction;
        return self();
    }

    protected DoubleSupplier productionOr(DoubleSupplier fallback) {
        // The bound method reference captures the Double held at this moment, so a later
        // production(...) call does not change a supplier already returned.
        return production == null ? fallback : production::doubleValue;
    }

    protected DoubleSupplier largeProductionOr(DoubleSupplier fallback) {
        return largeProduction == null ? fallback : largeProduction::doubleValue;
    }

    // cube_bottom_top from the "top" and "side" textures
    @Override
    protected void generateBlockModels(KubeAssetGenerator generator) {
        String path = baseModel();

        JsonObject textures = new JsonObject();
        textures.addProperty("particle", textureId(path, "side"));
        // The bottom reuses the top texture and the particle reuses the side, so a boiler needs
        // only its top and side textures.
        textures.addProperty("bottom", textureId(path, "top"));
        textures.addProperty("top", textureId(path, "top"));
        textures.addProperty("side", textureId(path, "side"));

        JsonObject model = new JsonObject();
        model.addProperty("parent", "minecraft:block/cube_bottom_top");
        model.add("textures", textures);

        generator.json(modelLocation(path), model);
    }
}
