// Stand-in for Minecraft's RegistryAccess (net.minecraft.core): registry lookup handed to serializers; the mod only passes EMPTY.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
