// Stand-in for NeoForge SPI's IModFileInfo (net.neoforged.neoforgespi.language): info of a mod's file.
package net.neoforged.neoforgespi.language;

import net.neoforged.neoforgespi.locating.IModFile;

public interface IModFileInfo {
    IModFile getFile();
}
