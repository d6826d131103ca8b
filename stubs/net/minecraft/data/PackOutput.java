// Stand-in for Minecraft's PackOutput (net.minecraft.data): the output folder and per-kind JSON paths.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    public enum Target {
        DATA_PACK("data"),
        RESOURCE_PACK("assets");

        final String directory;

        Target(String directory) {
            this.directory = directory;
        }
    }

    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    /**
     * The game builds these paths through createPathProvider's PathProvider; this stub resolves
     * them directly.
     */
    public Path json(Target target, String kind, ResourceLocation id) {
        return outputFolder.resolve(target.directory).resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json");
    }
}
