// Stand-in for Create's main class (com.simibubi.create): the mod id and its resource locations.
package com.simibubi.create;

import net.minecraft.resources.ResourceLocation;

public class Create {
    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath("create", path);
    }
}
