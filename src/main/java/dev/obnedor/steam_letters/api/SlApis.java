/*
 * Holds the mod's shared registrate plus small static helpers for building namespaced resource ids
 * and adding repeated tag ingredients to Create processing recipes. Methods marked @HideFromJS are
 * hidden from KubeJS scripts, and @Info attaches a description shown to script authors.
 */
package dev.obnedor.steam_letters.api;

import com.jesz.createdieselgenerators.CreateDieselGenerators;
import com.simibubi.create.Create;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;
import com.simibubi.create.foundation.item.ItemDescription;
import com.simibubi.create.foundation.item.KineticStats;
import com.simibubi.create.foundation.item.TooltipModifier;

import dev.obnedor.steam_letters.CreateLettersSteam;
import dev.obnedor.steam_letters.api.register.SlRegistrate;
import dev.latvian.mods.kubejs.typings.Info;
import dev.latvian.mods.rhino.util.HideFromJS;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class SlApis {
    /**
     * No default creative tab is set; tooltips show Create's item description in the standard
     * palette, followed by kinetic stats when KineticStats supplies any.
     */
    public static final SlRegistrate REGISTRATE = SlRegistrate.create(CreateLettersSteam.MODID)
            .defaultCreativeTab((ResourceKey<CreativeModeTab>) null)
            .setTooltipModifierFactory(item ->
                    new ItemDescription.Modifier(item, FontHelper.Palette.STANDARD_CREATE)
                            .andThen(TooltipModifier.mapNull(KineticStats.create(item))));

    @Info("1000mB")
    public static int getFuelAmount() {
        return 1000;
    }

    /**
     * Builds an id in this mod's namespace, e.g. "boiler" gives steam_letters:boiler.
     */
    public static ResourceLocation loadResource(String id) {
        return ResourceLocation.fromNamespaceAndPath(CreateLettersSteam.MODID, id);
    }

    @HideFromJS
    public static ResourceLocation loadCreate(String id) {
        return Create.asResource(id);
    }

    @HideFromJS
    public static ResourceLocation loadCDG(String id) {
        return CreateDieselGenerators.rl(id);
    }

    @HideFromJS
    public static ResourceLocation loadCommon(String id) {
        // Uses the "c" common-tag namespace, e.g. "ingots/copper" gives c:ingots/copper.
        return ResourceLocation.fromNamespaceAndPath("c", id);
    }

    @HideFromJS
    public static void require(ProcessingRecipeBuilder<?, ?, ?> builder, TagKey<Item> tag, int amount) {
        for (int i = 0; i <amount; i++){
            builder.require(tag);
        }
    }
}
