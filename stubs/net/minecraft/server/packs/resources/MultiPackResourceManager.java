// Stand-in for Minecraft's MultiPackResourceManager (net.minecraft.server.packs.resources): serves the data or assets folders found on the classpath.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class MultiPackResourceManager implements ResourceManager {
    private final List<Path> roots = new ArrayList<>();

    public MultiPackResourceManager(String type, ClassLoader loader) {
        try {
            for (URL url : Collections.list(loader.getResources(type))) {
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // opened by an earlier manager
                    }
                }
                roots.add(Path.of(uri));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    // A further pack folder (namespaces at its top), as mods such as KubeJS add.
    public void addPack(Path root) {
        roots.add(root);
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation id) {
        // The first root holding the file wins here, whereas Minecraft's manager returns the file
        // of the top (last-added) pack.
        for (Path root : roots) {
            Path file = root.resolve(id.getNamespace()).resolve(id.getPath());
            if (Files.isRegularFile(file)) return Optional.of(new Resource(file));
        }
        return Optional.empty();
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new LinkedHashMap<>();
        // The first root's file is kept here, while Minecraft's manager keeps the top pack's file
        // for each id.
        listResourceStacks(path, filter).forEach((id, stack) -> found.put(id, stack.get(0)));
        return found;
    }

    // Every pack's file of each id, in pack order.
    @Override
    public Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, List<Resource>> found = new LinkedHashMap<>();
        try {
            for (Path root : roots) {
                try (Stream<Path> namespaces = Files.list(root)) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(path);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                ResourceLocation id = ResourceLocation.tryParse(namespace.getFileName().toString().replace("/", "")
                                        + ":" + namespace.relativize(file).toString().replace('\\', '/'));
                                if (id != null && filter.test(id)) found.computeIfAbsent(id, key -> new ArrayList<>()).add(new Resource(file));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
