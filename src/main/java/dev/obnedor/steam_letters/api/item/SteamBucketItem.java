/*
 * Adds nothing to BucketItem: the fluid and properties go straight to the parent constructor, so
 * only the type differs.
 */
package dev.obnedor.steam_letters.api.item;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.level.material.Fluid;

/**
 * Bucket of a steam fluid, made by Registrate's bucket factory with the source fluid.
 */
public class SteamBucketItem extends BucketItem {
    public SteamBucketItem(Fluid fluid, Properties properties) {
        super(fluid, properties);
    }
}
