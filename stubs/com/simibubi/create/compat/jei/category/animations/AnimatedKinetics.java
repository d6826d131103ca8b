// Stand-in for Create's AnimatedKinetics (com.simibubi.create): the lighting its JEI animations use.
package com.simibubi.create.compat.jei.category.animations;

import net.createmod.catnip.gui.ILightingSettings;

public class AnimatedKinetics {
    // Nothing rasterises here, so there is no light to set up.
    public static final ILightingSettings DEFAULT_LIGHTING = () -> {
    };
}
