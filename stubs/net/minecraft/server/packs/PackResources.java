// Stand-in for Minecraft's PackResources (net.minecraft.server.packs): the files of one open pack.
package net.minecraft.server.packs;

import java.io.InputStream;

import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends AutoCloseable {
    IoSupplier<InputStream> getRootResource(String... elements);

    @Override
    void close();
}
