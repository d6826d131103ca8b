/*
 * Declares the two steam fluids, steam and superheated steam, through the shared Registrate. Each
 * fluid gets its still and flowing textures, flowing and source classes, a fluid tag, a
 * SteamBucketItem tagged under the common buckets tags, an English name, and no placeable block.
 * The entries are built when the class loads; init is empty and only forces that loading.
 */
package dev.obnedor.steam_letters.common.register;

import com.tterrag.registrate.util.entry.FluidEntry;
import com.tterrag.registrate.util.nullness.NonNullBiConsumer;

import dev.obnedor.steam_letters.api.SlApis;
import dev.obnedor.steam_letters.api.item.SteamBucketItem;
import dev.obnedor.steam_letters.common.fluid.SteamFluid;
import dev.obnedor.steam_letters.common.fluid.SteamFluidFlowing;
import dev.obnedor.steam_letters.common.fluid.SteamFluidSource;
import dev.obnedor.steam_letters.tags.SlFluidTags;

import net.minecraft.tags.ItemTags;

public class SlFluids {
    public static final FluidEntry<SteamFluidFlowing> STEAM = SlApis.REGISTRATE.fluid("steam",
                    SlApis.loadResource("block/fluid/steam_still"), SlApis.loadResource("block/fluid/steam_flow"),
                    SteamFluid.create(0xFAFAFA, () -> 0.125f, 0xFFFAFAFA),
                    SteamFluidFlowing::new)
            .tag(SlFluidTags.STEAM)
            .source(SteamFluidSource::new)
            .bucket(SteamBucketItem::new)
            .tag(ItemTags.create(SlApis.loadCommon("buckets/steam")),
                    ItemTags.create(SlApis.loadCommon("buckets")))
            .model(NonNullBiConsumer.noop())
            .build()
            .lang("Steam")
            .noBlock()
            .register();

    public static final FluidEntry<SteamFluidFlowing> SUPERHEATED_STEAM = SlApis.REGISTRATE.fluid("superheated_steam",
                    SlApis.loadResource("block/fluid/superheated_steam_still"), SlApis.loadResource("block/fluid/superheated_steam_flow"),
                    SteamFluid.create(0xFAFAFA, () -> 0.125f, 0xFFFAFAFA),
                    SteamFluidFlowing::new)
            .tag(SlFluidTags.SUPERHEATED_STEAM)
            .source(SteamFluidSource::new)
            .bucket(SteamBucketItem::new)
            .model(NonNullBiConsumer.noop())
            .tag(ItemTags.create(SlApis.loadCommon("buckets/superheated_steam")),
                    ItemTags.create(SlApis.loadCommon("buckets")))
            .build()
            .lang("Superheated Steam")
            .noBlock()
            .register();

    public static void init() {
    }
}
