// Stand-in for Minecraft's PathPackResources (net.minecraft.server.packs): a pack read from a directory path.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private final PackLocationInfo location;
    private final Path root;

    public PathPackResources(PackLocationInfo location, Path root) {
        this.location = location;
        this.root = root;
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... elements) {
        // Joins the elements unchecked; the game first validates each path segment and rejects
        // invalid ones.
        Path path = root;
        for (String element : elements) {
            path = path.resolve(element);
        }
        Path file = path;
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return location.id() + " at " + root;
    }
}
