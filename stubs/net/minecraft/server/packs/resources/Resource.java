// Stand-in for Minecraft's Resource (net.minecraft.server.packs.resources): one file of a pack.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads a file path, not a pack stream.
 */
public class Resource {
    private final Path path;

    public Resource(Path path) {
        this.path = path;
    }

    public BufferedReader openAsReader() throws IOException {
        return Files.newBufferedReader(path, StandardCharsets.UTF_8);
    }
}
