/*
 * Registers the mod's standalone items through the shared Registrate when the class loads. Each
 * item gets a generated model from a texture path and an English name, and some also get item
 * tags. init has no body and is called only to trigger loading before registration.
 */
package dev.obnedor.steam_letters.common.register;

import com.simibubi.create.content.processing.sequenced.SequencedAssemblyItem;
import com.tterrag.registrate.util.entry.ItemEntry;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.client.models.ItemModelGen;
import dev.obnedor.steam_letters.common.item.SteamContainerItem;
import dev.obnedor.steam_letters.common.item.SteamMechanismItem;
import dev.obnedor.steam_letters.tags.SlItemTags;

import net.minecraft.world.item.Item;

public class SlItems {
    public static final ItemEntry<SteamMechanismItem> STEAM_MECHANISM = SlApis.REGISTRATE.item("steam_mechanism", SteamMechanismItem::new)
            .model(ItemModelGen.generated("item/steam_mechanism"))
            .lang("Steam Mechanism")
            .register();

    /**
     * Uses Create's SequencedAssemblyItem as the in-progress form for the steam mechanism.
     */
    public static final ItemEntry<SequencedAssemblyItem> INCOMPLETE_STEAM_MECHANISM = SlApis.REGISTRATE.item("incomplete_steam_mechanism", SequencedAssemblyItem::new)
            .model(ItemModelGen.generated("item/incomplete_steam_mechanism"))
            .lang("Incomplete Steam Mechanism")
            .register();

    /**
     * The empty and sealed containers share SteamContainerItem and differ only by the constructor
     * flag, true here and false for the sealed one. Both carry the STEAM_CONTAINER tag, so a tag
     * check matches either one.
     */
    public static final ItemEntry<SteamContainerItem> EMPTY_STEAM_CONTAINER = SlApis.REGISTRATE.item("empty_steam_container",
                    properties -> new SteamContainerItem(properties, true))
            .tag(SlItemTags.STEAM_CONTAINER)
            .model(ItemModelGen.generated("item/empty_steam_container"))
            .lang("Empty Sealed Steam Container")
            .register();

    /**
     * The creative tab lists this item twice, once filled with each steam fluid.
     */
    public static final ItemEntry<SteamContainerItem> SEALED_STEAM_CONTAINER = SlApis.REGISTRATE.item("sealed_steam_container",
                    properties -> new SteamContainerItem(properties, false))
            .tag(SlItemTags.STEAM_CONTAINER)
            .model(ItemModelGen.generated("item/sealed_steam_container"))
            .lang("Sealed Steam Container")
            .register();

    /**
     * A plain Item with no behaviour of its own.
     */
    public static final ItemEntry<Item> BRONZE_WHISK = SlApis.REGISTRATE.item("bronze_whisk", Item::new)
            .model(ItemModelGen.generated("item/bronze_whisk"))
            .lang("Bronze Whisk")
            .register();

    public static final ItemEntry<Item> SH_STEAM_COMPONENT = SlApis.REGISTRATE.item("sh_steam_component", Item::new)
            .model(ItemModelGen.generated("item/sh_steam_component"))
            .lang("Superheated Steam Component")
            .register();

    /**
     * The in-progress form for the superheated steam component, built the same way as the
     * mechanism.
     */
    public static final ItemEntry<SequencedAssemblyItem> INCOMPLETE_SH_STEAM_COMPONENT = SlApis.REGISTRATE.item("incomplete_sh_steam_component", SequencedAssemblyItem::new)
            .model(ItemModelGen.generated("item/incomplete_sh_steam_component"))
            .lang("Incomplete Superheated Steam Component")
            .register();

    public static void init() {
    }
}
