// Stand-in for Catnip's ILightingSettings (net.createmod.catnip): lighting set up before a GUI element is rendered.
package net.createmod.catnip.gui;

public interface ILightingSettings {
    void applyLighting();
}
