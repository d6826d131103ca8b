/*
 * Gathers every capability registration the mod makes and runs them against a single
 * RegisterCapabilitiesEvent. register first calls each block entity's static registrar in a fixed
 * order, then adds fluid-handler wrappers for the steam buckets, then runs the DYNAMIC registrars
 * in the order they were added. DYNAMIC is static state shared by addDynamic and register. A
 * registrar therefore has to be added before the event fires; one added afterwards is never run
 * for that event.
 */
package dev.obnedor.steam_letters.common.register;

import com.tterrag.registrate.util.entry.FluidEntry;

import dev.obnedor.steam_letters.CreateLettersSteam;
import dev.obnedor.steam_letters.common.block.advanced_spout.AdvancedSpoutBlockEntity;
import dev.obnedor.steam_letters.common.block.boiler.AbstractBoilerBlockEntity;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlockEntity;
import dev.obnedor.steam_letters.common.block.bronze_basin.BronzeBasinBlockEntity;
import dev.obnedor.steam_letters.common.block.bronze_depot.BronzeDepotBlockEntity;
import dev.obnedor.steam_letters.common.block.burner.FluidBurnerBlockEntity;
import dev.obnedor.steam_letters.common.block.burner.SolidBurnerBlockEntity;
import dev.obnedor.steam_letters.common.block.engine.SteamEngineBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_hammer.SteamHammerBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_mixer.SteamMixerBlockEntity;
import dev.obnedor.steam_letters.common.block.steam_saw.SteamSawBlockEntity;
import dev.obnedor.steam_letters.common.fluid.SteamFluidFlowing;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.capability.wrappers.FluidBucketWrapper;

public class SlCapabilities {
    // Extra registrars added at runtime, run after the built-in ones
    private static final List<Consumer<RegisterCapabilitiesEvent>> DYNAMIC = new ArrayList<>();

    /**
     * Logs once on entry and once on exit, and the exit line reports how many dynamic registrars
     * ran, so a count of 0 means addDynamic was not called in time.
     */
    public static void register(RegisterCapabilitiesEvent event) {
        CreateLettersSteam.LOGGER.info("[SlCapabilities] register invoked");

        AbstractBoilerBlockEntity.registerCapabilities(event);
        SteamBoilerBlockEntity.registerCapabilities(event);
        AdvancedSpoutBlockEntity.registerCapabilities(event);
        BronzeBasinBlockEntity.registerCapabilities(event);
        BronzeDepotBlockEntity.registerCapabilities(event);
        FluidBurnerBlockEntity.registerCapabilities(event);
        SolidBurnerBlockEntity.registerCapabilities(event);
        SteamEngineBlockEntity.registerCapabilities(event);
        SteamHammerBlockEntity.registerCapabilities(event);
        SteamMixerBlockEntity.registerCapabilities(event);
        SteamSawBlockEntity.registerCapabilities(event);

        registerSteamBuckets(event);

        for (Consumer<RegisterCapabilitiesEvent> registrar : DYNAMIC) {
            registrar.accept(event);
        }

        CreateLettersSteam.LOGGER.info("[SlCapabilities] register finished, dynamic types: {}", DYNAMIC.size());
    }

    /**
     * Duplicates are not checked, so adding the same registrar twice makes it run twice in the
     * next register call.
     */
    public static void addDynamic(Consumer<RegisterCapabilitiesEvent> registrar) {
        DYNAMIC.add(registrar);
    }

    private static void registerSteamBuckets(RegisterCapabilitiesEvent event) {
        registerSteamBucket(event, SlFluids.STEAM);
        registerSteamBucket(event, SlFluids.SUPERHEATED_STEAM);
    }

    /**
     * If the fluid has no bucket item, nothing is registered for it. Otherwise the bucket gets the
     * item fluid-handler capability, and each query builds a new FluidBucketWrapper around the
     * queried stack.
     */
    private static void registerSteamBucket(RegisterCapabilitiesEvent event, FluidEntry<SteamFluidFlowing> fluid) {
        Optional<Item> bucket = fluid.getBucket();
        if (bucket.isEmpty()) {
            return;
        }

        event.registerItem(Capabilities.FluidHandler.ITEM,
                (stack, context) -> new FluidBucketWrapper(stack), bucket.get());
    }
}
