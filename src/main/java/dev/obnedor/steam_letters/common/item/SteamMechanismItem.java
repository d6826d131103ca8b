/*
 * A plain item with no behaviour beyond Item, used as the steam mechanism crafting component.
 */
package dev.obnedor.steam_letters.common.item;

import net.minecraft.world.item.Item;

/**
 * The steam mechanism crafting component, finished from its incomplete sequenced-assembly form.
 */
public class SteamMechanismItem extends Item {
    public SteamMechanismItem(Properties properties) {
        super(properties);
    }
}
