/*
 * Reads per-block stress impacts from a server config. A block's registry key selects its config
 * entry, and the entry is returned as a supplier instead of a number. Each entry is bounded below
 * by zero, and its key is only the path of the block id. The config's load and reload callbacks
 * log every entry with the value the config holds at that moment.
 */
package dev.obnedor.steam_letters.api;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.util.nullness.NonNullUnaryOperator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.DoubleSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stress values of this mod's blocks, backing Create's stress providers. Blocks record their
 * default impact while they are declared, and createConfig turns every recorded block into one
 * server config entry, so it must run after the blocks are declared.
 */
public class SlStress {
    private static final Logger LOGGER = LogManager.getLogger(SlStress.class.getSimpleName());

    /**
     * Filled by setImpact in declaration order, keyed by block id.
     */
    private static final Map<ResourceLocation, Double> DEFAULT_IMPACTS = new LinkedHashMap<>();

    /**
     * Built once in the constructor from whatever DEFAULT_IMPACTS holds then. A block recorded
     * after createConfig runs never gets an entry here, so getImpact returns null for it.
     */
    private final Map<ResourceLocation, ModConfigSpec.DoubleValue> impacts = new LinkedHashMap<>();

    private SlStress(ModConfigSpec.Builder builder) {
        builder.comment("Stress impact of each block, in su per rpm of rotation speed.")
                .push("impact");
        // Iterates in insertion order, so config entries appear in the order the blocks were
        // declared. A configured value must lie between 0 and Double.MAX_VALUE.
        DEFAULT_IMPACTS.forEach((id, impact) ->
                impacts.put(id, builder.defineInRange(id.getPath(), impact, 0.0, Double.MAX_VALUE)));
        // Closes the "impact" section pushed above. Without it, later definitions on the same
        // builder would nest inside that section.
        builder.pop();
    }

    public static Pair<SlStress, ModConfigSpec> createConfig() {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // The constructor defines every entry on the builder, so it has to run before build.
        // Otherwise the built spec would hold none of them.
        SlStress stress = new SlStress(builder);
        return Pair.of(stress, builder.build());
    }

    /**
     * Records the default impact under the builder's name in this mod's namespace. The block is
     * left unchanged.
     */
    public static <B extends Block, P> NonNullUnaryOperator<BlockBuilder<B, P>> setImpact(double impact) {
        return builder -> {
            // Declaring the same name twice replaces the stored value. Because the map is a
            // LinkedHashMap, the entry keeps its first position.
            DEFAULT_IMPACTS.put(SlApis.loadResource(builder.getName()), impact);
            return builder;
        };
    }

    /**
     * Reads the config on every call, so a reloaded value applies at once. Null for blocks
     * without a recorded impact.
     */
    public @Nullable DoubleSupplier getImpact(Block block) {
        // The method reference below delays the config read until the supplier is called.
        ModConfigSpec.DoubleValue impact = impacts.get(BuiltInRegistries.BLOCK.getKey(block));
        return impact == null ? null : impact::get;
    }

    /**
     * None of this mod's blocks take their stress capacity from this config, so there is never a
     * value.
     */
    public @Nullable DoubleSupplier getCapacity(Block block) {
        return null;
    }

    public void onLoad() {
        log("Loaded");
    }

    public void onReload() {
        log("Reloaded");
    }

    private void log(String action) {
        // Calls get for each entry, so a reload logs the newly loaded values and not the defaults.
        impacts.forEach((id, impact) -> LOGGER.debug("{} stress impact of {}: {}", action, id, impact.get()));
    }
}
