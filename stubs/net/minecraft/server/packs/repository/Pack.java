// Stand-in for Minecraft's Pack (net.minecraft.server.packs.repository): a pack entry built from its pack.mcmeta.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;

public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final Metadata metadata;
    private final PackSelectionConfig selectionConfig;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
        this.location = location;
        this.resources = resources;
        this.metadata = metadata;
        this.selectionConfig = selectionConfig;
    }

    // Reads pack.mcmeta from the primary resources; a missing or unreadable file gives null.
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type,
                                         PackSelectionConfig selectionConfig) {
        try (PackResources primary = resources.openPrimary(location)) {
            IoSupplier<InputStream> meta = primary.getRootResource("pack.mcmeta");
            if (meta == null) {
                return null;
            }
            try (InputStream in = meta.get()) {
                JsonObject pack = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("pack");
                // The description is a plain string or a text component, literal or translated.
                JsonElement text = pack.get("description");
                JsonObject component = text.isJsonObject() ? text.getAsJsonObject() : null;
                // Only a plain string or a component with translate or text is read here, dropping
                // formatting and arguments, and other forms make the pack null; Minecraft parses
                // the description as a full text component.
                Metadata metadata = new Metadata(component == null ? Component.literal(text.getAsString())
                        : component.has("translate") ? Component.translatable(component.get("translate").getAsString())
                        : Component.literal(component.get("text").getAsString()), pack.get("pack_format").getAsInt());
                return new Pack(location, resources, metadata, selectionConfig);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public PackResources open() {
        return resources.openFull(location, metadata);
    }

    @Override
    public String toString() {
        return location.id() + " \"" + location.title().getString() + "\" (" + metadata.description() + ", format " + metadata.packFormat() + ", " + selectionConfig.defaultPosition() + ")";
    }

    public enum Position {
        TOP,
        BOTTOM
    }

    public record Metadata(Component description, int packFormat) {
    }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);

        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }
}
