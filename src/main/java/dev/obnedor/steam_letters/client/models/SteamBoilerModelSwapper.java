/*
 * Runs on the client after models are baked. It walks every registered block and, for each boiler
 * that names a texture directory holding both connected sheets, replaces every blockstate model
 * with a SteamBoilerTankModel that wraps the baked model. Boilers that return no directory are
 * left alone. Boilers missing a sheet keep their baked model and log at most one warning per
 * directory.
 */
package dev.obnedor.steam_letters.client.models;

import com.simibubi.create.foundation.model.ModelSwapper;

import dev.obnedor.steam_letters.CreateLettersSteam;
import dev.obnedor.steam_letters.common.block.boiler.SteamBoilerBlock;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * 将全部锅炉方块 blockstate 的模型替换为连接贴图模型。
 */
@EventBusSubscriber(modid = "steam_letters", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class SteamBoilerModelSwapper {

    /**
     * Holds the directories already warned about; it is static and never cleared here, so a later
     * resource reload does not repeat a warning.
     */
    private static final Set<ResourceLocation> WARNED = new HashSet<>();

    @SubscribeEvent
    public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        Map<ModelResourceLocation, BakedModel> models = event.getModels();

        for (Block block : BuiltInRegistries.BLOCK) {
            if (!(block instanceof SteamBoilerBlock boiler)) continue;

            ResourceLocation dir = boiler.getTextureDirectory();
            if (dir == null) continue;

            if (!hasConnectedTextures(dir)) {
                warnMissingTextures(dir);
                continue;
            }

            for (ModelResourceLocation mrl : ModelSwapper.getAllBlockStateModelLocations(block)) {
                // computeIfPresent replaces only locations the baked map already holds, and it
                // hands the existing model in to be wrapped.
                models.computeIfPresent(mrl, (key, old) -> SteamBoilerTankModel.create(old, dir));
            }
        }
    }

    private static boolean hasConnectedTextures(ResourceLocation dir) {
        ResourceManager rm = Minecraft.getInstance().getResourceManager();
        // Both sheets must exist: for dir steam_letters:block/boiler it checks
        // textures/block/boiler/connected.png and textures/block/boiler/connected_top.png.
        return rm.getResource(texture(dir, "connected")).isPresent()
                && rm.getResource(texture(dir, "connected_top")).isPresent();
    }

    private static ResourceLocation texture(ResourceLocation dir, String name) {
        return ResourceLocation.fromNamespaceAndPath(
                dir.getNamespace(), "textures/" + dir.getPath() + "/" + name + ".png");
    }

    private static void warnMissingTextures(ResourceLocation dir) {
        if (!WARNED.add(dir)) {
            return; // 此目录之前已警告过
        }
        CreateLettersSteam.LOGGER.warn(
                "Boiler texture directory {} is missing connected.png or connected_top.png, "
                        + "the boiler renders with the flat side texture",
                dir);
    }
}
