// Stand-in for Create Diesel Generators' main class (com.jesz.createdieselgenerators): builds ids in its namespace.
package com.jesz.createdieselgenerators;

import net.minecraft.resources.ResourceLocation;

public class CreateDieselGenerators {
    public static ResourceLocation rl(String path) {
        return ResourceLocation.fromNamespaceAndPath("createdieselgenerators", path);
    }
}
