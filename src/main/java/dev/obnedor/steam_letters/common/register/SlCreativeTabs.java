/*
 * Defines the mod's single creative tab, basic, with the steam hammer as its icon. Its contents
 * are rebuilt each time the game generates them. First comes a fixed list of devices and parts,
 * then the sealed container pre-filled with each steam, then every registered SteamBlockItem not
 * yet listed, sorted by id, and last the materials and steam buckets. A wrapping output records
 * each accepted item in a set, and the dynamic pass reads that set. Only entries accepted before
 * addDynamicDevices can keep a device from being listed a second time.
 */
package dev.obnedor.steam_letters.common.register;

import com.tterrag.registrate.util.entry.ItemEntry;

import dev.obnedor.steam_letters.api.SlTranKeys;
import dev.obnedor.steam_letters.api.item.SteamBlockItem;
import dev.obnedor.steam_letters.common.item.SteamContainerItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SlCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(), "steam_letters");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BASIC = TABS.register("basic",
            () -> CreativeModeTab.builder()
                    .icon(SlBlocks.STEAM_HAMMER::asStack)
                    .title(Component.translatable(SlTranKeys.BASIC_TAB))
                    .displayItems((params, tabOutput) -> {
                        // Holds every item accepted so far. The dynamic device pass skips these
                        // items so they are not listed again.
                        Set<Item> added = new HashSet<>();
                        // Records the item and then forwards the stack with the same visibility.
                        // Because every fixed entry goes through here, those items are excluded
                        // from the dynamic pass.
                        CreativeModeTab.Output output = (stack, visibility) -> {
                            added.add(stack.getItem());
                            tabOutput.accept(stack, visibility);
                        };

                        output.accept(SlBlocks.BRONZE_BOILER);
                        output.accept(SlBlocks.BRONZE_SOLID_BURNER);
                        output.accept(SlBlocks.BRONZE_FLUID_BURNER);
                        output.accept(SlBlocks.BRONZE_SOLAR_BOILER);

                        output.accept(SlBlocks.BRONZE_STEAM_ENGINE);
                        output.accept(SlBlocks.BRONZE_STEAM_FLYWHEEL);

                        output.accept(SlBlocks.STEAM_HAMMER);
                        output.accept(SlBlocks.STEAM_MIXER);
                        output.accept(SlBlocks.STEAM_SAW);

                        output.accept(SlBlocks.BRONZE_STEAM_PUMP);

                        output.accept(SlBlocks.BRONZE_BASIN);
                        output.accept(SlBlocks.ADVANCED_SPOUT);

                        output.accept(SlBlocks.BRONZE_CASING);

                        output.accept(SlItems.STEAM_MECHANISM);
                        output.accept(SlItems.INCOMPLETE_STEAM_MECHANISM);
                        output.accept(SlItems.BRONZE_WHISK);

                        output.accept(SlItems.SH_STEAM_COMPONENT);
                        output.accept(SlItems.INCOMPLETE_SH_STEAM_COMPONENT);

                        output.accept(SlItems.EMPTY_STEAM_CONTAINER);
                        // Places both filled variants directly after the empty container, so all
                        // container stacks sit together in the tab.
                        addFilledContainers(output, added, SlItems.SEALED_STEAM_CONTAINER);

                        // Must stay after every fixed device entry. For example, if STEAM_HAMMER
                        // is a SteamBlockItem, it is already in added at this point and is not
                        // shown again. Anything accepted below this line is not in the set yet
                        // when the pass runs.
                        addDynamicDevices(output, added);

                        output.accept(SlMaterials.BRONZE_INGOT);
                        output.accept(SlMaterials.BRONZE_PLATE);
                        output.accept(SlMaterials.BRONZE_BLOCK);
                        output.accept(SlMaterials.TIN_INGOT);
                        output.accept(SlMaterials.TIN_NUGGET);
                        output.accept(SlMaterials.TIN_BLOCK);

                        // The buckets come from the fluid entries themselves.
                        output.accept(SlFluids.STEAM.get().getBucket());
                        output.accept(SlFluids.SUPERHEATED_STEAM.get().getBucket());
                    })
                    .build());

    // Adds the container pre-filled with each kind of steam
    private static void addFilledContainers(CreativeModeTab.Output output, Set<Item> added,
                                            ItemEntry<SteamContainerItem> entry) {
        // Each call to asStack returns a separate stack, so the two fluids never share one stack.
        // Both stacks are filled to SteamContainerItem.CAPACITY with the source form of their
        // fluid. Because they share one item, the set gains only one entry.
        ItemStack steam = entry.asStack();
        SteamContainerItem.writeFluid(steam, new FluidStack(SlFluids.STEAM.getSource(), SteamContainerItem.CAPACITY));
        added.add(steam.getItem());
        output.accept(steam);

        ItemStack superheated = entry.asStack();
        SteamContainerItem.writeFluid(superheated, new FluidStack(SlFluids.SUPERHEATED_STEAM.getSource(), SteamContainerItem.CAPACITY));
        added.add(superheated.getItem());
        output.accept(superheated);
    }

    // Adds every registered steam block item not yet shown, sorted by registry id
    private static void addDynamicDevices(CreativeModeTab.Output output, Set<Item> added) {
        // Matches are collected first and sorted afterwards, so the tab order depends only on ids
        // and not on the order in which the registry iterates.
        List<Item> devices = new ArrayList<>();
        BuiltInRegistries.ITEM.forEach(item -> {
            if (item instanceof SteamBlockItem && !added.contains(item)) {
                devices.add(item);
            }
        });
        // Compares the full namespace:path string, so the namespace decides first. For example,
        // a:z comes before b:a.
        devices.sort(Comparator.comparing(item -> BuiltInRegistries.ITEM.getKey(item).toString()));
        for (Item item : devices) {
            output.accept(item);
        }
    }

    public static void init(IEventBus bus) {
        TABS.register(bus);
    }
}
