// Stand-in for Catnip's GuiGameElement (net.createmod.catnip): records a block state rendered into a GUI.
package net.createmod.catnip.gui.element;

import net.createmod.catnip.gui.ILightingSettings;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.level.block.state.BlockState;

public class GuiGameElement {
    public static GuiRenderBuilder of(BlockState state) {
        return new GuiRenderBuilder(state);
    }

    public static class GuiRenderBuilder {
        private final BlockState state;
        private ILightingSettings lighting;
        private double x, y, z;
        private double scale = 1;

        GuiRenderBuilder(BlockState state) {
            this.state = state;
        }

        public GuiRenderBuilder lighting(ILightingSettings lighting) {
            this.lighting = lighting;
            return this;
        }

        public GuiRenderBuilder atLocal(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public GuiRenderBuilder scale(double scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Only applies the lighting, if set, and records a text line on the graphics; Catnip
         * renders the block model there.
         */
        public void render(GuiGraphics graphics) {
            if (lighting != null) lighting.applyLighting();
            graphics.drawn.add("block " + state + " at local " + x + "," + y + "," + z + " scale " + scale);
        }
    }
}
